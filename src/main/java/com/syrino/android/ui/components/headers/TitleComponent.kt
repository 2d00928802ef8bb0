package com.syrino.android.ui.components.headers

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.ui.components.subcomponent.title.AvatarGutterItem
import com.syrino.android.ui.components.subcomponent.title.AvatarGutterModel
import com.syrino.android.ui.components.subcomponent.title.BadgeGutterItem
import com.syrino.android.ui.components.subcomponent.title.BadgeGutterModel
import com.syrino.android.ui.components.subcomponent.title.BaseGutterModel
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterItem
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterItem
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.subcomponent.title.PersonGutterItem
import com.syrino.android.ui.components.subcomponent.title.PersonGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterItem
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.ThemeContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * A screen's title bar (layout component_title) drawn from its TitleModel: the left items (back,
 * close or the drawer button with its activity dot), the centre title, the right actions, the
 * colour style and the bottom divider. It redraws when the model or one of its items is marked
 * dirty. Each item is drawn by its gutter item and its view tagged with the item's id.
 */
class TitleComponent(model: TitleModel) : BaseComponent<TitleModel, View>(model)
{
    // Work started for the title's items.
    val lifecycleScope: CoroutineScope = MainScope()

    // Each item's gutter item, made once; a change of the item redraws the bar.
    private val gutterItems = mutableMapOf<BaseGutterModel<*>, BaseComponent<*, *>>()

    // Draws the model into the given title bar view, and keeps it up to date.
    fun bind(view: View): TitleComponent
    {
        rootView = view
        renderAndPopulate()
        return this
    }

    // Shows or hides the activity dot on the primary left icon (the drawer button).
    fun showIndicator(show: Boolean)
    {
        model.getPrimaryLeftAsIcon()?.setIndicatorShown(show)
    }

    override fun renderAndPopulate()
    {
        // Dark backgrounds take white text; custom styles take the model's background.
        val style = model.getColorStyle()
        val dark = style == TitleColorStyle.DEFAULT_DARK || style == TitleColorStyle.CUSTOM_DARK
        val textColor = if (dark) Color.WHITE else Color.BLACK
        rootView.setBackgroundColor(when (style)
        {
            TitleColorStyle.CUSTOM_LIGHT, TitleColorStyle.CUSTOM_DARK -> model.getCustomBackgroundColor().argb
            TitleColorStyle.DEFAULT_DARK                              -> Color.rgb(0x12, 0x12, 0x12)
            else                                                      -> Color.WHITE
        })

        val divider = ViewCompat.requireViewById<View>(rootView, R.id.title_bottom_divider)
        divider.visibility = if (model.getHasBottomDivider()) View.VISIBLE else View.GONE
        val dividerColor = model.getCustomBottomDividerColor().argb
        divider.setBackgroundColor(if (dividerColor != 0) dividerColor else 0x1F000000)

        fill(ViewCompat.requireViewById(rootView, R.id.title_left_items), model.getLeftItems(), textColor, LEFT)
        fill(ViewCompat.requireViewById(rootView, R.id.title_right_items), model.getRightItems(), textColor, RIGHT)
        fill(ViewCompat.requireViewById(rootView, R.id.title_center), model.getCenterItems(), textColor, CENTER)
    }

    private fun fill(region: LinearLayout, items: List<BaseGutterModel<*>>, textColor: Int, place: Int)
    {
        region.removeAllViews()
        items.forEachIndexed { index, item ->
            val component = gutterItems.getOrPut(item) {
                item.addOnDirtyHandler(MNAction { renderAndPopulate() })
                gutterItem(item, place, items.size - 1 - index)
            }
            component.themeContext = ThemeContext(textColor)
            component.renderAndPopulate()
            val view = component.rootView
            (view.parent as? ViewGroup)?.removeView(view)
            view.tag = item.getId()
            view.visibility = item.visibility
            view.isEnabled = item.isEnabled
            region.addView(view)
        }
    }

    // The item's gutter item, whose tap goes through the SwitchConsumer case of the item's type and
    // place: left, right (the right icons counted from the end, the search icon apart) or centre.
    private fun gutterItem(item: BaseGutterModel<*>, place: Int, fromEnd: Int): BaseComponent<*, *>
    {
        val context = rootView.context
        return when (item)
        {
            is IconGutterModel   -> IconGutterItem(context, item, when
            {
                place == LEFT                            -> 5
                item.iconResId == R.drawable.icon_search -> 9
                else                                     -> intArrayOf(7, 10, 11)[minOf(fromEnd, 2)]
            })
            is ButtonGutterModel -> ButtonGutterItem(context, item, if (place == LEFT) 6 else 8)
            is TextGutterModel   -> TextGutterItem(context, item, 12 + place)
            is AvatarGutterModel -> AvatarGutterItem(context, item)
            is PersonGutterModel -> PersonGutterItem(context, item)
            // A badge at the side is one action; as the title each badge answers itself.
            else                 -> BadgeGutterItem(context, item as BadgeGutterModel).apply {
                if (place != CENTER) rootView.setOnClickListener(item.tapListener(2))
            }
        }
    }

    companion object
    {
        private const val LEFT = 0
        private const val RIGHT = 1
        private const val CENTER = 2
    }
}
