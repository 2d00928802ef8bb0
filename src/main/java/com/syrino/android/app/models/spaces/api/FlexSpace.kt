package com.syrino.android.app.models.spaces.api

import com.syrino.android.data.constants.SpacePrivacy
import com.syrino.android.data.json.finance.PlanData

/**
 * A space whose content and access the network's hosts configure.
 */
interface FlexSpace : OwnableSpace
{
    // Null when the server names a privacy this app doesn't know.
    val privacy: SpacePrivacy?

    fun hasPendingInvite(): Boolean

    // The plan that gives access; empty when the space offers none.
    val suggestedPlan: PlanData

    fun hasSuggestedPlan(): Boolean = !suggestedPlan.isEmpty()
}
