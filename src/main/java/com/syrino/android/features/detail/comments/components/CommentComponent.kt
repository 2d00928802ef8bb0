package com.syrino.android.features.detail.comments.components

import app.callbacks.SwitchedFunction0
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.databinding.ComponentCommentBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * One comment row (not reached in this build).
 */
class CommentComponent(model: CommentModel) : BaseComponent<CommentComponent.CommentModel, Any>(model)
{
    val binding by lazy { SwitchedFunction0(this, 17).invoke() as ComponentCommentBinding }

    class CommentModel : BaseComponentModel<Any?>()
    {
        var onActionBarClickHandler: MNConsumer<Any?>? = null
            private set

        fun setOnActionBarClickHandler(handler: MNConsumer<Any?>)
        {
            onActionBarClickHandler = handler
        }
    }
}
