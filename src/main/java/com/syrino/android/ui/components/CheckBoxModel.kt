package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of a check box.
 */
class CheckBoxModel : BaseComponentModel<Any?>()
{
    var isChecked: Boolean = false
}
