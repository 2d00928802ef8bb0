package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A row of avatars that can be hidden.
 */
class AvatarBarModel : BaseComponentModel<Any?>()
{
    var isGone: Boolean = false
        private set

    fun toggleGone(gone: Boolean)
    {
        isGone = gone
        markDirty()
    }
}
