package com.syrino.android.features.carousel.screens

import android.view.View
import app.ui.lambdas.DispatchingLambda
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.space.SpaceFeatureData
import com.syrino.android.features.flexspaces.screens.SpacePageFragment

/**
 * The discovery tab of a space or of the network: the spaces there are to find, under a title bar
 * whose go-live button starts a broadcast in the network (DispatchingLambda 20).
 */
class DiscoveryFragment : SpacePageFragment()
{
    override fun bind()
    {
        super.bind()
        header.model.setPrimaryRightIcon(R.drawable.ic_go_live, MNConsumer { DispatchingLambda(this, 20)(it) })
        // In a tab the space's own title bar goes back.
        if (parentFragment != null) header.model.removePrimaryLeftItem()
        header.model.markDirty()
        header.rootView.visibility = View.VISIBLE
    }

    companion object
    {
        @JvmStatic
        fun create(data: SpaceFeatureData): DiscoveryFragment = DiscoveryFragment().also { it.fill(data, null) }
    }
}
