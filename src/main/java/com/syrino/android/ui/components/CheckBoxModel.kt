package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of a check box.
 */
class CheckBoxModel : BaseComponentModel<Any?>()
{
    var isChecked: Boolean = false

    // The tooltip icon was tapped; nothing in this build listens.
    fun signalTooltipClick()
    {
    }
}
