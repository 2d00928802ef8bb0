package com.syrino.android.features.about.screens

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.ui.fragments.MBFragment

/**
 * About the network: its hosts and moderators.
 */
class AboutNetworkFragment : MBFragment()
{
    lateinit var space: Network
}
