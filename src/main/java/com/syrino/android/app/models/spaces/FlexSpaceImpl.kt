package com.syrino.android.app.models.spaces

import com.syrino.android.app.models.spaces.api.FlexSpace
import com.syrino.android.data.constants.SpacePrivacy
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.space.SpaceData

/**
 * A space of the network, read from its data.
 */
class FlexSpaceImpl(private val data: SpaceData) : FlexSpace
{
    override val id: Long
        get() = data.id

    override val name: String
        get() = data.name

    override val privacy: SpacePrivacy?
        get() = data.privacy

    override fun hasPendingInvite(): Boolean = data.hasPendingInvite

    override val suggestedPlan: PlanData
        get() = data.suggestedPlan

    override fun canCreate(type: String): Boolean = type in data.permissions

    // Flags are the network's; a space has none of its own.
    override fun isFeatureFlagEnabled(flag: FeatureFlag): Boolean = false
}
