package com.syrino.android.features.media.attachments.link.poll

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A poll link attached to a post, at full size (its area is not in the build: ComponentBinder2 binds its root only).
 */
class PollLinkAttachmentDefaultComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)
