package com.syrino.android.features.live.components

import com.syrino.android.ui.components.recycler.LegacyComponentAdapter

// The gallery of live rooms across the network.
class GlobalLiveGalleryComponent(val model: GlobalLiveGalleryModel)
{
    val componentAdapter = LegacyComponentAdapter()
}
