package com.syrino.android.ui.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The model of a container view (a card's frame, an image's box) that click handlers are given.
 */
open class ContainerModel : BaseComponentModel<Any?>()
{
    var isGone = false
        private set

    // Hides the container.
    fun gone()
    {
        isGone = true
        markDirty()
    }
}
