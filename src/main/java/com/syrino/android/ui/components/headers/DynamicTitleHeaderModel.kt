package com.syrino.android.ui.components.headers

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * A collapsing header: an avatar, a title over a context line (such as the network's name), up to
 * two badges, and the screen it heads, whose kind decides what back does.
 */
class DynamicTitleHeaderModel(
        val title: MNString,
        val context: MNString = MNString.fromString(""),
        val avatarUrl: String? = null,
        val topBadge: BadgeModel? = null,
        val bottomBadge: BadgeModel? = null,
        val fragment: MBFragment? = null
) : BaseComponentModel<DynamicTitleHeaderModel>()
{
    fun hasContext(): Boolean = context.text.isNotEmpty()

    fun hasFragment(): Boolean = fragment != null
}
