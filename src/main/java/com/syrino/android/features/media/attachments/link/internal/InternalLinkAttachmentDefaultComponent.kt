package com.syrino.android.features.media.attachments.link.internal

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * An embedded link to a page of the network at full size.
 */
class InternalLinkAttachmentDefaultComponent(model: InternalLinkAttachmentModel) :
    BaseComponent<InternalLinkAttachmentModel, View>(model)
