package com.syrino.android.features.media.attachments.link.space

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A space link attached to a post, small (its area is not in the build: ComponentBinder2 binds its root only).
 */
class SpaceLinkAttachmentSmallComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)
