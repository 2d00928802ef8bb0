package com.syrino.android.features.media.attachments.link.external

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.media.attachments.ClickableAttachmentModel
import com.syrino.android.features.media.attachments.link.LinkAttachment

/**
 * The state of an embedded link to another site.
 */
class ExternalLinkAttachmentModel(val externalLinkAttachment: LinkAttachment, clickHandler: MNAction? = null) :
    ClickableAttachmentModel(clickHandler)
