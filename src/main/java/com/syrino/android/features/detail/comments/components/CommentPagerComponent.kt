package com.syrino.android.features.detail.comments.components

import app.callbacks.SwitchedFunction0
import com.syrino.android.databinding.ComponentCommentPagerBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * Loads more comments (not reached in this build).
 */
class CommentPagerComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, Any>(model)
{
    val binding by lazy { SwitchedFunction0(this, 18).invoke() as ComponentCommentPagerBinding }
}
