package com.syrino.android.features.media.attachments.link.internal

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.media.attachments.ClickableAttachmentModel
import com.syrino.android.features.media.attachments.link.LinkAttachment

/**
 * The state of an embedded link to a page of the network.
 */
class InternalLinkAttachmentModel(val internalLinkAttachment: LinkAttachment, clickHandler: MNAction? = null) :
    ClickableAttachmentModel(clickHandler)
