package com.syrino.android.app.component.fancyspinner

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of a waiting spinner that turns into a done mark once what it waits for is over.
 */
class FancySpinnerModel : BaseComponentModel<Any?>()
{
    var isDone: Boolean = false
        private set

    fun transition()
    {
        isDone = true
        markDirty()
    }
}
