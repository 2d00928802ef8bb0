package com.syrino.android.features.about.screens

import com.syrino.android.ui.fragments.MBFragment

// A course's whole table of contents (not reached in this build).
class FullTableOfContentsPopup : MBFragment()
