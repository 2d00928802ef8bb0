package com.syrino.android.features.media.attachments.link.event

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.media.attachments.ClickableAttachmentModel
import com.syrino.android.features.media.attachments.link.LinkAttachment

/**
 * The state of an embedded event link.
 */
class EventLinkAttachmentModel(val eventLinkAttachment: LinkAttachment, clickHandler: MNAction? = null) :
    ClickableAttachmentModel(clickHandler)
