package com.syrino.android.features.debug.bugreporter.screens

import com.syrino.android.ui.fragments.MBFragment

// The bug reporter's form (not reached in this build).
class BugReporterFragment : MBFragment()
