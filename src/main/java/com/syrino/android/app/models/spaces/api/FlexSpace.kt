package com.syrino.android.app.models.spaces.api

import com.syrino.android.app.models.spaces.FlexSpaceImpl
import com.syrino.android.data.constants.BundlePlanType
import com.syrino.android.data.constants.SpacePrivacy
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.space.SpaceData
import java.io.Serializable

/**
 * A space whose content and access the network's hosts configure.
 */
interface FlexSpace : OwnableSpace, Serializable
{
    // Null when the server names a privacy this app doesn't know.
    val privacy: SpacePrivacy?

    fun hasPendingInvite(): Boolean

    // What the promo card tells of the space beside its name: a line about it and its picture.
    val subtitle: String
    val avatarImageUrl: String

    // The plan that gives access; empty when the space offers none.
    val suggestedPlan: PlanData

    fun hasSuggestedPlan(): Boolean = !suggestedPlan.isEmpty()

    // Whether the suggested plan's bundle offers several plans, or is given by a host's approval.
    fun isSuggestedPlanBundleMultiple(): Boolean

    fun isSuggestedPlanNonpaid(): Boolean

    fun isSuggestedPlanFree(): Boolean = hasSuggestedPlan() && suggestedPlan.isFree

    val isSuggestedPlanSubscription: Boolean
        get() = hasSuggestedPlan() && !suggestedPlan.isOneTimePurchase

    val suggestedPlanBundlePlanType: BundlePlanType?

    fun bundleCount(): Int

    // A public space, or one the member is invited to, is joined without a plan.
    val isJoinable: Boolean
        get() = privacy == SpacePrivacy.PUBLIC || hasPendingInvite()

    /**
     * The space's about popup; from a promo card's button instead its way in: the plan of a space
     * that suggests one, else joining it, after which the space opens.
     */
    fun showSpaceAbout(onReset: () -> Unit, onOpen: () -> Unit, onClose: () -> Unit, launchedFromButton: Boolean)

    companion object
    {
        // No space: an argument's fallback.
        @JvmField
        val EMPTY: FlexSpace = FlexSpaceImpl(SpaceData())
    }
}
