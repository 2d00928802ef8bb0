package com.syrino.android.features.media.attachments.link.external

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * An embedded link to another site, small.
 */
class ExternalLinkAttachmentSmallComponent(model: ExternalLinkAttachmentModel) :
    BaseComponent<ExternalLinkAttachmentModel, View>(model)
