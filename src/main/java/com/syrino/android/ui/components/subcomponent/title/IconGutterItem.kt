/*
 * Draws an icon model as a row: a padded image of the model's icon, labelled for accessibility
 * when it is one of six known drawables, then, when the count is positive, a red text with the
 * count or the activity dot. The row is rebuilt from empty at construction and each time the model
 * marks itself dirty, through BaseComponent's handler.
 */
package com.syrino.android.ui.components.subcomponent.title

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks.switching.SwitchFunction0
import app.ui.lambdas.TouchDelegateExpander
import com.syrino.android.R
import com.syrino.android.app.models.dimensions.MNDimen
import com.syrino.android.databinding.TitleGutterIconBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * An icon of a title bar (layout title_gutter_icon) with its activity dot, or its count when more
 * than one; a tap goes through SwitchConsumer's case [tapCase] to the model.
 */
class IconGutterItem(context: Context, model: IconGutterModel, private val tapCase: Int) :
    BaseComponent<IconGutterModel, TitleGutterIconBinding>(model)
{
    init
    {
        rootView = View.inflate(context, R.layout.title_gutter_icon, null)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val row = (SwitchFunction0(this, 20)() as TitleGutterIconBinding).root as LinearLayout
        val context = row.context
        row.removeAllViews()
        row.addView(ImageView(context).apply {
            setImageResource(model.iconResId)
            setPadding(24, 24, 24, 24)
            // Icons outside these six get a null content description, so screen readers have no
            // label for them.
            contentDescription = when (model.iconResId)
            {
                R.drawable.icon_back                 -> context.getString(R.string.title_back)
                R.drawable.icon_grey_close           -> context.getString(R.string.title_close)
                R.drawable.icon_nav_drawer_hamburger -> context.getString(R.string.title_drawer)
                R.drawable.ic_go_live                -> context.getString(R.string.title_go_live)
                R.drawable.ic_mic_pass               -> context.getString(R.string.live_speakers_mic_pass_give_someone_a_mic_pass)
                R.drawable.icon_search               -> context.getString(R.string.live_participants_search_hint)
                else                                 -> null
            }
            setOnClickListener(model.tapListener(tapCase))
        })
        // Taps just beside the icon (on its dot, say) reach it too, once it is laid out.
        row.post(TouchDelegateExpander(row.getChildAt(0), null, null, null, MNDimen(R.dimen.spacing_double), row))
        // A count of 1, as setIndicatorShown(true) sets, shows the dot string; a count of 3 shows
        // "3"; 0 or a negative count adds no text at all.
        if (model.indicatorCount > 0) row.addView(TextView(context).apply {
            text = if (model.indicatorCount > 1) model.indicatorCount.toString()
            else context.getString(R.string.title_activity_dot)
            setTextColor(Color.RED)
        })
    }
}
