package com.syrino.android.features.media.attachments.link.collection

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * An embedded link to a collection of spaces.
 */
class CollectionLinkAttachmentComponent(model: CollectionLinkAttachmentModel) :
    BaseComponent<CollectionLinkAttachmentModel, View>(model)
