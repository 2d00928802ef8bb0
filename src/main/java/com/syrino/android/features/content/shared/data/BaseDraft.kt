package com.syrino.android.features.content.shared.data

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.json.AssetData

/**
 * What the member is writing, with the media uploaded for it. An asset with ID -1 stands for
 * none.
 */
open class BaseDraft
{
    // The video uploaded in this edit, and the one the post had before it.
    var attachedVideoAsset: AssetData = AssetData()
    var existingVideo: AssetData = AssetData()

    // Images uploaded in this edit, the newest last.
    val uploadedImages = mutableListOf<AssetData>()

    private var captionsEnabled = false
    private val onAssetChange = mutableListOf<MNAction>()

    val hasUploadedVideoAsset: Boolean
        get() = attachedVideoAsset.id > -1

    val hasUploadedImageAsset: Boolean
        get() = uploadedImages.isNotEmpty()

    val hasAnyVideo: Boolean
        get() = hasUploadedVideoAsset || existingVideo.id > -1

    // The asset uploaded last: the newest image, else the video.
    fun newAsset(): AssetData = uploadedImages.lastOrNull() ?: attachedVideoAsset

    fun setCaptionsEnabled(enabled: Boolean)
    {
        captionsEnabled = enabled
    }

    // What the composer shows as attached: the video if there is one, else the newest image.
    fun toAttachment(): AssetData? = when
    {
        hasUploadedVideoAsset -> attachedVideoAsset
        existingVideo.id > -1 -> existingVideo
        else -> uploadedImages.lastOrNull()
    }

    fun addOnAssetChange(action: MNAction)
    {
        onAssetChange.add(action)
    }

    fun notifyAssetChange()
    {
        onAssetChange.toList().forEach { it.run() }
    }
}
