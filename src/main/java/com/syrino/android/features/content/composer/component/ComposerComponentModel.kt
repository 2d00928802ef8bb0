package com.syrino.android.features.content.composer.component

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.content.shared.data.DraftPost

/**
 * The state of the post composer: how far the upload of its media is, in percent.
 */
class ComposerComponentModel
{
    var uploadProgress: Int = 0
        private set

    // What the member is writing.
    val draftPost = DraftPost()

    val progressConsumer = MNConsumer<Int> { uploadProgress = it.coerceIn(0, 100) }

    // What redraws the composer; set by the screen that shows it.
    var onDirty: MNAction? = null

    fun markDirty()
    {
        onDirty?.run()
    }
}
