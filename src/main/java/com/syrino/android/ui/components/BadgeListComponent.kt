/*
 * Builds a horizontal row of BadgeViews from the model's badges. The LinearLayout root is created
 * in init and filled at once, and each badge view gets its own click listener that holds this
 * component and that badge.
 */
package com.syrino.android.ui.components

import android.content.Context
import android.widget.LinearLayout
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.views.BadgeView

/**
 * Shows a list of badges in a row; taps go to the model (case 16 of MultiActionClickListener).
 */
class BadgeListComponent(context: Context, val badgeListModel: BadgeListModel) :
    BaseComponent<BadgeListModel, LinearLayout>(badgeListModel)
{
    init
    {
        rootView = LinearLayout(context)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val row = rootView as LinearLayout
        // The row is cleared first, so another render rebuilds it instead of adding duplicates; an
        // empty badge list leaves it empty.
        row.removeAllViews()
        for (badge in badgeListModel.badges)
        {
            row.addView(BadgeView(row.context).apply {
                setBadgeModel(badge)
                setOnClickListener(MultiActionClickListener(this@BadgeListComponent, badge, 16))
            })
        }
    }
}
