package com.syrino.android.features.media.attachments.file

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.media.attachments.ClickableAttachmentModel

/**
 * The state of a post's attached file.
 */
class FileAttachmentModel(val fileAttachment: FileAttachment, clickHandler: MNAction? = null) :
    ClickableAttachmentModel(clickHandler)
