package com.syrino.android.features.media.attachments.link.plan

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A plan link attached to a post, at full size (its area is not in the build: ComponentBinder2 binds its root only).
 */
class PlanLinkAttachmentDefaultComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)
