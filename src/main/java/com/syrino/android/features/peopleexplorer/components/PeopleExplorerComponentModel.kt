package com.syrino.android.features.peopleexplorer.components

import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The members the people explorer shows, and the one picked (a placeholder when none is).
 */
class PeopleExplorerComponentModel(val members: List<MemberData>) : BaseComponentModel<Any?>()
{
    var selectedAvatar: MemberData = MemberData().apply { isPlaceholder = true }
}
