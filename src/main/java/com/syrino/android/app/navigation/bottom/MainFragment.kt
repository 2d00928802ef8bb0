package com.syrino.android.app.navigation.bottom

import com.syrino.android.ui.fragments.MBFragment

/**
 * The screen with the bottom tabs (not reached in this build).
 */
open class MainFragment : MBFragment()
