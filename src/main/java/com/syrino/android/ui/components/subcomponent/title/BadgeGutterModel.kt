package com.syrino.android.ui.components.subcomponent.title

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * One or more badges in a title bar; a tap on a badge goes to the badge click listener.
 */
class BadgeGutterModel : BaseComponentModel<BadgeGutterModel>()
{
    var badges: List<BadgeModel> = emptyList()
        private set
    private var onBadgeClick: MNConsumer<in BadgeModel>? = null

    var isEnabled: Boolean = true

    fun setBadges(badges: List<BadgeModel>): BadgeGutterModel
    {
        this.badges = badges
        return this
    }

    fun setOnBadgeClickListener(listener: MNConsumer<in BadgeModel>): BadgeGutterModel
    {
        onBadgeClick = listener
        return this
    }

    fun signalBadgeClick(badge: BadgeModel)
    {
        onBadgeClick?.accept(badge)
    }
}
