package com.syrino.android.data.json.space

import com.syrino.android.data.constants.SpacePrivacy
import com.syrino.android.data.json.finance.PlanData

class SpaceData
{
    var id: Long = -1
    var name: String = ""
    // The post types the current member may create in the space.
    var permissions: List<String> = emptyList()
    var privacy: SpacePrivacy? = null
    // The current member has been invited and hasn't answered.
    var hasPendingInvite: Boolean = false
    // The plan that gives access to a paid space; empty when none.
    var suggestedPlan: PlanData = PlanData()
}
