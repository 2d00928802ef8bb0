package com.syrino.android.features.carousel.screens

import com.syrino.android.data.json.space.SpaceFeatureData
import com.syrino.android.features.flexspaces.screens.SpacePageFragment

/**
 * The discovery tab of a space or of the network: the spaces there are to find.
 */
class DiscoveryFragment : SpacePageFragment()
{
    companion object
    {
        @JvmStatic
        fun create(data: SpaceFeatureData): DiscoveryFragment = DiscoveryFragment().also { it.fill(data, null) }
    }
}
