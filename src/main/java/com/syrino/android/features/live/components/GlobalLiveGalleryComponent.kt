package com.syrino.android.features.live.components

import android.content.Context
import android.view.View
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter

// The gallery of live rooms across the network.
class GlobalLiveGalleryComponent(val model: GlobalLiveGalleryModel)
{
    // Its views, once bound (not reached in this build).
    lateinit var containerView: View
    val componentAdapter = LegacyComponentAdapter()

    val viewContext: Context
        get() = containerView.context
}
