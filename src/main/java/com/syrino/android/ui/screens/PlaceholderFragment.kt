package com.syrino.android.ui.screens

import com.syrino.android.ui.fragments.MBFragment

/**
 * Holds the root's place in the main container while its content is chosen; it shows nothing.
 */
class PlaceholderFragment : MBFragment()
