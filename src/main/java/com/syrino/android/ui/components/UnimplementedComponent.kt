package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * Stands for a component this version can't show; it can be dismissed.
 */
class UnimplementedComponent(val model: UnimplementedModel)

class UnimplementedModel : BaseComponentModel<Any?>()
{
    var isGone = false

    fun gone()
    {
        isGone = true
    }

    // Dismissed; nothing in this build listens.
    fun signalDismissClick()
    {
    }
}
