package com.syrino.android.ui.fragments

// The about screens of a space or network (not reached in this build).
abstract class BaseAboutFragment : MBFragment()
