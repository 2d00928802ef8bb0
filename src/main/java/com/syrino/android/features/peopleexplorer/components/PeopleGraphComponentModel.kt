package com.syrino.android.features.peopleexplorer.components

import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The people a member is linked with, and the one selected.
 */
class PeopleGraphComponentModel(val people: List<MemberData>, var selectedPerson: MemberData) : BaseComponentModel<Any?>()
