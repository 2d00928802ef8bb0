package com.syrino.android.data.json.space

import com.syrino.android.data.constants.BundlePlanType
import com.syrino.android.data.constants.SpacePrivacy
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.features.live.data.LiveSpaceData
import java.io.Serializable

class SpaceData : Serializable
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
    // What a promo card tells of the space and its plan.
    var subtitle: String = ""
    var avatarImageUrl: String = ""
    var suggestedPlanBundleMultiple: Boolean = false
    var suggestedPlanNonpaid: Boolean = false
    var suggestedPlanBundlePlanType: BundlePlanType? = null
    // The bundles that give access to the space.
    var bundleCount: Int = 0
    // The keys of the space's features, its picture behind them, its colour (#RRGGBB) and its live room on the air.
    var features: List<String> = emptyList()
    var backgroundImageUrl: String = ""
    var buttonColor: String = ""
    var onlineLiveSpace: LiveSpaceData? = null
}
