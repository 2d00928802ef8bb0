package com.syrino.android.features.detail.comments.components

import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A reply under a comment (not reached in this build).
 */
class CommentReplyComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, Any>(model)
