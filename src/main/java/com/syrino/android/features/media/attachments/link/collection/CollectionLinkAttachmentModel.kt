package com.syrino.android.features.media.attachments.link.collection

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.media.attachments.ClickableAttachmentModel
import com.syrino.android.features.media.attachments.link.LinkAttachment

/**
 * The state of an embedded collection link.
 */
class CollectionLinkAttachmentModel(val collectionAttachment: LinkAttachment, clickHandler: MNAction? = null) :
    ClickableAttachmentModel(clickHandler)
