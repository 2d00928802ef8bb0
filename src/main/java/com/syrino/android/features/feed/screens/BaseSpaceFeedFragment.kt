package com.syrino.android.features.feed.screens

import com.syrino.android.features.feed.shared.FeedModel
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.components.todo.base.ThemeContext
import com.syrino.android.ui.fragments.MBFragment

/**
 * A space's feed screen with its title and background (not reached in this build).
 */
abstract class BaseSpaceFeedFragment<T : FeedModel?> : MBFragment()
{
    lateinit var titleComponent: TitleComponent

    lateinit var backgroundComponent: BaseComponent<BackgroundModel, Any>

    lateinit var feedComponent: FeedComponent

    open fun getPrimarySpaceContext(): SpaceContext = SpaceContext(ThemeContext())

    // The space's colours.
    class SpaceContext(val theme: ThemeContext)

    class BackgroundModel : BaseComponentModel<Any?>()
    {
        var color: ThemeContext? = null
            private set

        fun setColorFromThemeHeader(theme: ThemeContext): BackgroundModel = apply { color = theme }
    }

    class FeedComponent(model: FeedModel) : BaseComponent<FeedModel, Any>(model)
    {
        fun refreshEmptyState() = renderAndPopulate()
    }
}
