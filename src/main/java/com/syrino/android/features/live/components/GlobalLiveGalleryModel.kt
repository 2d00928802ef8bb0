package com.syrino.android.features.live.components

// Which live room the gallery shows.
class GlobalLiveGalleryModel
{
    var position: Int = 0
}
