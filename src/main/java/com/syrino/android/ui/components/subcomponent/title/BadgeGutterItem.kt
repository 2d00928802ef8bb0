/*
 * Draws one BadgeView per badge of the model into the row, in list order, each with a click
 * listener built from this item, its badge and case 2. The row is filled when built and again
 * whenever the model marks itself dirty, through BaseComponent's handler.
 */
package com.syrino.android.ui.components.subcomponent.title

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.callbacks.switching.SwitchFunction0
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.R
import com.syrino.android.databinding.TitleGutterBadgeBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.views.BadgeView

/**
 * The badges of a title bar's gutter, side by side (layout title_gutter_badge); a tap on one goes
 * to the model (case 2 of MultiActionClickListener).
 */
class BadgeGutterItem(context: Context, model: BadgeGutterModel) : BaseComponent<BadgeGutterModel, TitleGutterBadgeBinding>(model)
{
    init
    {
        rootView = View.inflate(context, R.layout.title_gutter_badge, null)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val row = (SwitchFunction0(this, 18)() as TitleGutterBadgeBinding).root as LinearLayout
        // Clears the row first, so a redraw replaces the badges rather than adding a second set;
        // an empty badge list leaves the row empty.
        row.removeAllViews()
        for (badge in model.badges)
        {
            row.addView(BadgeView(row.context).apply {
                setBadgeModel(badge)
                setOnClickListener(MultiActionClickListener(this@BadgeGutterItem, badge, 2))
            })
        }
    }
}
