package com.syrino.android.features.welcomechecklist.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of the welcome checklist's detail: what the checklist is for, until hidden.
 */
class WelcomeDetailModel : BaseComponentModel<Any?>()
{
    var isGone: Boolean = false
        private set

    fun toggleGone(gone: Boolean)
    {
        isGone = gone
        markDirty()
    }
}
