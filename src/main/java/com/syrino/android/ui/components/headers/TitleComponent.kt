package com.syrino.android.ui.components.headers

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.ui.lambdas.TouchDelegateExpander
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.dimensions.MNDimen
import com.syrino.android.data.constants.TitleColorStyle
import com.syrino.android.ui.components.subcomponent.title.AvatarGutterModel
import com.syrino.android.ui.components.subcomponent.title.BadgeGutterItem
import com.syrino.android.ui.components.subcomponent.title.BadgeGutterModel
import com.syrino.android.ui.components.subcomponent.title.BaseGutterModel
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.subcomponent.title.PersonGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.ui.components.todo.base.BaseComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * A screen's title bar (layout component_title) drawn from its TitleModel: the left items (back,
 * close or the drawer button with its activity dot), the centre title, the right actions, the
 * colour style and the bottom divider. It redraws when the model or one of its items is marked
 * dirty. Each item's view is tagged with the item's id.
 */
class TitleComponent(model: TitleModel) : BaseComponent<TitleModel, View>(model)
{
    // The items already redrawing this bar when they change.
    // Work started for the title's items.
    val lifecycleScope: CoroutineScope = MainScope()

    private val watchedItems = mutableSetOf<BaseGutterModel<*>>()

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
        (model.getLeftItems() + model.getCenterItems() + model.getRightItems()).forEach { item ->
            if (watchedItems.add(item)) item.addOnDirtyHandler(MNAction { renderAndPopulate() })
        }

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

        fill(ViewCompat.requireViewById(rootView, R.id.title_left_items), model.getLeftItems(), textColor)
        fill(ViewCompat.requireViewById(rootView, R.id.title_right_items), model.getRightItems(), textColor)

        // A text title goes in title_text; any other title is drawn after it.
        val center = ViewCompat.requireViewById<LinearLayout>(rootView, R.id.title_center)
        val titleText = ViewCompat.requireViewById<TextView>(rootView, R.id.title_text)
        center.removeViews(1, center.childCount - 1)
        val title = model.getCenterItems().filterIsInstance<TextGutterModel>().firstOrNull()
        titleText.text = title?.getText()?.get(rootView.context).orEmpty()
        titleText.setTextColor(textColor)
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, title?.getIconImage() ?: 0, 0)
        titleText.visibility = title?.visibility ?: View.GONE
        titleText.setOnClickListener(title?.let { View.OnClickListener { _ -> it.signalClick() } })
        model.getCenterItems().filter { it !is TextGutterModel }.forEach { center.addView(itemView(it, textColor)) }
    }

    private fun fill(region: LinearLayout, items: List<BaseGutterModel<*>>, textColor: Int)
    {
        region.removeAllViews()
        items.forEach { region.addView(itemView(it, textColor)) }
    }

    // The view of one item; a tap reaches the item's handler.
    private fun itemView(item: BaseGutterModel<*>, textColor: Int): View
    {
        val context = rootView.context
        val view: View = when (item)
        {
            is IconGutterModel   -> LinearLayout(context).apply {
                gravity = android.view.Gravity.CENTER_VERTICAL
                addView(ImageView(context).apply {
                    setImageResource(item.iconResId)
                    setPadding(24, 24, 24, 24)
                    contentDescription = when (item.iconResId)
                    {
                        R.drawable.icon_back                -> context.getString(R.string.title_back)
                        R.drawable.icon_grey_close          -> context.getString(R.string.title_close)
                        R.drawable.icon_nav_drawer_hamburger -> context.getString(R.string.title_drawer)
                        else                                -> null
                    }
                    setOnClickListener { item.signalClick() }
                })
                // Taps just beside the icon (on its dot, say) reach it too, once it is laid out.
                post(TouchDelegateExpander(getChildAt(0), null, null, null, MNDimen(R.dimen.spacing_double), this))
                // The activity dot, or the count when more than one.
                if (item.indicatorCount > 0) addView(TextView(context).apply {
                    text = if (item.indicatorCount > 1) item.indicatorCount.toString()
                    else context.getString(R.string.title_activity_dot)
                    setTextColor(Color.RED)
                })
            }
            is TextGutterModel   -> TextView(context).apply {
                text = item.getText().get(context)
                setTextColor(textColor)
                setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getIconImage() ?: 0, 0)
                setPadding(24, 0, 24, 0)
                setOnClickListener { item.signalClick() }
            }
            is ButtonGutterModel -> Button(context).apply {
                text = item.getText().get(context)
                setOnClickListener { item.signalClick() }
            }
            is AvatarGutterModel -> LinearLayout(context).apply {
                gravity = android.view.Gravity.CENTER_VERTICAL
                addView(ImageView(context).apply {
                    setBackgroundColor(Color.LTGRAY)
                    contentDescription = item.getAvatar()
                    layoutParams = LinearLayout.LayoutParams(64, 64)
                })
                addView(TextView(context).apply {
                    text = item.getTitle().get(context)
                    setTextColor(textColor)
                    setPadding(16, 0, 0, 0)
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getIconImage() ?: 0, 0)
                })
                setOnClickListener { item.signalClick() }
            }
            is BadgeGutterModel  -> BadgeGutterItem(context, item).rootView.apply {
                // A badge on the right is one action; in the centre each badge answers itself.
                if (model.getCenterItems().none { it === item })
                {
                    setOnClickListener { item.signalClick() }
                }
            }
            is PersonGutterModel -> ImageView(context).apply {
                setBackgroundColor(Color.LTGRAY)
                contentDescription = item.getPerson()?.id?.toString()
                layoutParams = LinearLayout.LayoutParams(64, 64)
                setOnClickListener { item.signalClick() }
            }
            else                 -> View(context)
        }
        view.tag = item.getId()
        view.visibility = item.visibility
        view.isEnabled = item.isEnabled
        return view
    }
}
