package com.syrino.android.features.content.shared.data

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.data.models.Tag

/**
 * What the member is composing: its text, the spaces it is filed under and its uploaded files.
 */
open class BaseDraft
{
    // "post" or "question", as the server names post types.
    var type: String = TYPE_POST
    var title: String = ""
    var body: String = ""
    val tags = mutableListOf<Tag>()

    // The files uploaded for the draft, oldest first.
    val uploadedAssets = mutableListOf<DraftAsset>()

    // The video the post already had when it is edited; an empty asset (ID -1) for none.
    var existingVideo = DraftAsset()

    // Runs when an asset changes, so the composer shows it again.
    var onAssetChange: MNAction? = null

    private var captionsEnabled = false

    val hasUploadedImageAsset: Boolean
        get() = uploadedAssets.any { !it.isVideo }

    val hasUploadedVideoAsset: Boolean
        get() = uploadedAssets.any { it.isVideo }

    val hasAnyVideo: Boolean
        get() = hasUploadedVideoAsset || existingVideo.id > -1

    // The newest uploaded video; only when hasUploadedVideoAsset.
    val attachedVideoAsset: DraftAsset
        get() = uploadedAssets.last { it.isVideo }

    fun addTag(tag: Tag)
    {
        tags.add(tag)
    }

    // The newest uploaded file; only when one was uploaded.
    fun newAsset(): DraftAsset = uploadedAssets.last()

    fun setCaptionsEnabled(enabled: Boolean)
    {
        captionsEnabled = enabled
    }

    fun notifyAssetChange()
    {
        MNCallback.safeInvoke(onAssetChange)
    }

    // What the composer shows as attached: the newest upload, else the existing video; null for none.
    fun toAttachment(): DraftAsset? =
        (uploadedAssets.lastOrNull() ?: existingVideo.takeIf { it.id > -1 })
            ?.also { if (it.isVideo) it.isCaptionsEnabled = captionsEnabled }

    companion object
    {
        const val TYPE_POST = "post"
        const val TYPE_QUESTION = "question"
    }
}
