package com.syrino.android.app.component.fancyspinner

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of a waiting spinner that turns into a done mark once what it waits for is over.
 */
class FancySpinnerModel : BaseComponentModel<Any?>()
{
    var isDone: Boolean = false
        private set

    // What redraws the spinner; set by its component.
    var onDirty: MNAction? = null

    fun transition()
    {
        isDone = true
        onDirty?.run()
    }
}
