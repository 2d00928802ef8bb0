package com.syrino.android.features.feed.shared

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of a feed list: what shows when it is empty, and where.
 */
open class FeedModel : BaseComponentModel<Any?>()
{
    var emptyStateComponent: Any? = null
        private set
    var emptyStateAlignment: Int = 0
        private set

    fun setEmptyStateComponent(component: Any?)
    {
        emptyStateComponent = component
    }

    fun setEmptyStateAlignment(alignment: Int)
    {
        emptyStateAlignment = alignment
    }
}
