package com.syrino.android.ui.components.subcomponent.title

import android.content.Context
import android.widget.LinearLayout
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.views.BadgeView

/**
 * The badges of a title bar's gutter, side by side; a tap on one goes to the model (case 2 of
 * MultiActionClickListener).
 */
class BadgeGutterItem(context: Context, model: BadgeGutterModel) : BaseComponent<BadgeGutterModel, LinearLayout>(model)
{
    init
    {
        rootView = LinearLayout(context)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val row = rootView as LinearLayout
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
