package com.syrino.android.features.media.attachments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of a post's media attachment; a click opens it.
 */
class MediaAttachmentCompositeModel(private val onClick: MNAction?) : BaseComponentModel<Any?>()
{
    fun signalClick()
    {
        MNCallback.safeInvoke(onClick)
    }
}
