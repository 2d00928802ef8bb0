package com.syrino.android.data.json

import java.io.Serializable

// An uploaded file, as the server stores it; a video has a thumbnail image and may show captions.
class AssetData : Serializable
{
    var id: Long = -1
    var assetUrl: String = ""
    var thumbnailUrl: String? = null
    var thumbnailId: Long? = null
    var isCaptionsEnabled: Boolean = false
}
