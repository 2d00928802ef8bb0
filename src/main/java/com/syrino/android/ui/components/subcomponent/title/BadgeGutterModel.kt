package com.syrino.android.ui.components.subcomponent.title

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.models.view.BadgeModel

/**
 * One or more badges in a title bar; a tap on a badge goes to the badge click listener.
 */
class BadgeGutterModel : BaseGutterModel<BadgeGutterModel>()
{
    var badges: List<BadgeModel> = emptyList()
        private set
    private var onBadgeClick: MNConsumer<in BadgeModel>? = null

    fun setBadges(badges: List<BadgeModel>): BadgeGutterModel
    {
        this.badges = badges
        return this
    }

    fun setBadge(badge: BadgeModel): BadgeGutterModel = setBadges(listOf(badge))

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
