package com.syrino.android.features.content.shared.data

/**
 * A file uploaded for a draft; a video may carry a thumbnail image and captions.
 */
class DraftAsset(val id: Long = -1, @JvmField val assetUrl: String = "", val isVideo: Boolean = false)
{
    var thumbnailUrl: String = ""
    var thumbnailId: Long = -1
    var isCaptionsEnabled: Boolean = false
}
