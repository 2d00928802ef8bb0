package com.syrino.android.features.carousel.screens

import com.syrino.android.ui.fragments.MBFragment

/**
 * The discovery carousel (not reached in this build); its go-live gutter starts a broadcast.
 */
class DiscoveryFragment : MBFragment()
