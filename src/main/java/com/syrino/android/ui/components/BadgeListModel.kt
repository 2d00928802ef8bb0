package com.syrino.android.ui.components

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A list of badges; while enabled, a tapped badge goes to onBadgeClickHandler.
 */
class BadgeListModel(val badges: List<BadgeModel>) : BaseComponentModel<Any?>()
{
    var isEnabled: Boolean = true

    var onBadgeClickHandler: MNConsumer<BadgeModel>? = null
}
