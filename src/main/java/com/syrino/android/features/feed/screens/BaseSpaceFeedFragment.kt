package com.syrino.android.features.feed.screens

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.features.feed.shared.FeedModel
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.components.todo.base.ThemeContext
import com.syrino.android.ui.fragments.MBFragment

/**
 * A space's feed screen: its title bar and background take the space's colours and its feed is
 * drawn, each as its model is marked dirty (MultiCaseAction 6).
 */
abstract class BaseSpaceFeedFragment<T : FeedModel?> : MBFragment()
{
    lateinit var titleComponent: TitleComponent

    lateinit var backgroundComponent: BaseComponent<BackgroundModel, Any>

    lateinit var feedComponent: FeedComponent

    // The space the feed is of.
    abstract fun getPrimarySpaceContext(): OwnableSpace

    class BackgroundModel : BaseComponentModel<Any?>()
    {
        var color: ThemeContext? = null
            private set

        fun setColorFromThemeHeader(theme: ThemeContext): BackgroundModel = apply { color = theme }
    }

    // The screen behind the feed: a light shade of the theme's colour, none without one.
    class BackgroundComponent : BaseComponent<BackgroundModel, Any>(BackgroundModel())
    {
        override fun renderAndPopulate()
        {
            val color = model.color?.buttonColor.orEmpty()
            rootView.setBackgroundColor(if (color.isBlank()) Color.TRANSPARENT else ColorUtils.setAlphaComponent(Color.parseColor(color), 0x1F))
        }
    }

    // The feed's rows, drawn by draw into the component's view.
    class FeedComponent(model: FeedModel, private val draw: (ViewGroup) -> Unit) : BaseComponent<FeedModel, Any>(model)
    {
        override fun renderAndPopulate()
        {
            (rootView as ViewGroup).removeAllViews()
            draw(rootView as ViewGroup)
        }

        fun refreshEmptyState() = renderAndPopulate()
    }
}
