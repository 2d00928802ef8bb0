package com.syrino.android.features.content.shared

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.content.shared.data.BaseDraft
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import ya.ComposerBarCallback

/**
 * The state of the bar for writing a comment or message: the draft and its upload progress.
 */
class ComposerBarModel(val draft: BaseDraft) : BaseComponentModel<Any?>()
{
    var uploadProgress: Int = 0
        private set

    // What the empty field says; shown once the model is marked dirty.
    var hintText: MNString = MNString.EMPTY

    // The host's attach pickers, told which attach button was clicked (image, file or GIF, here).
    var onAttachClickHandler: MNConsumer<ComposerBarCallback>? = null

    fun signalOnAttachImageClick(callback: ComposerBarCallback) = onAttachClickHandler?.accept(callback)

    fun signalOnAttachFileClick(callback: ComposerBarCallback) = onAttachClickHandler?.accept(callback)

    fun signalOnAttachMediaClick(callback: ComposerBarCallback) = onAttachClickHandler?.accept(callback)

    fun signalOnAttachGifClick(callback: ComposerBarCallback) = onAttachClickHandler?.accept(callback)

    val progressConsumer = MNConsumer<Int> { uploadProgress = it.coerceIn(0, 100); markDirty() }

    // Where the composer is, for analytics.
    var analyticsContext: String? = null
}
