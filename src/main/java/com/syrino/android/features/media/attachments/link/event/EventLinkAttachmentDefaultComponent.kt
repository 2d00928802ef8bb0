package com.syrino.android.features.media.attachments.link.event

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * An embedded event link at full size.
 */
class EventLinkAttachmentDefaultComponent(model: EventLinkAttachmentModel) :
    BaseComponent<EventLinkAttachmentModel, View>(model)
