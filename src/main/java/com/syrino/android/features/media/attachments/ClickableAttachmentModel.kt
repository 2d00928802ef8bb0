package com.syrino.android.features.media.attachments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of an attachment that a tap opens: the screen's own click handler when it gives one,
 * else the attachment's default (a download, a link).
 */
open class ClickableAttachmentModel(private val clickHandler: MNAction?) : BaseComponentModel<Any?>()
{
    fun hasClickHandler(): Boolean = clickHandler != null

    fun signalClick()
    {
        MNCallback.safeInvoke(clickHandler)
    }
}
