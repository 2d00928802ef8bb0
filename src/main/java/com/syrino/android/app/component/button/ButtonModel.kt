package com.syrino.android.app.component.button

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The model of a button component; busy while what it started runs.
 */
open class ButtonModel : BaseComponentModel<Any?>()
{
    var isVisible: Boolean = true

    var isEnabled: Boolean = true

    fun markEnabled(enabled: Boolean)
    {
        isEnabled = enabled
        markDirty()
    }

    fun gone()
    {
        isVisible = false
        markDirty()
    }
}
