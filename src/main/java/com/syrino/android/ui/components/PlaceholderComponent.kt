package com.syrino.android.ui.components

// What shows while a list loads.
class PlaceholderComponent
