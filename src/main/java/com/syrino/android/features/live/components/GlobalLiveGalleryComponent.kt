package com.syrino.android.features.live.components

// The gallery of live rooms across the network.
class GlobalLiveGalleryComponent(val model: GlobalLiveGalleryModel)
