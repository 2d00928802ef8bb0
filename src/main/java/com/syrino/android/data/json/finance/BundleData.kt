package com.syrino.android.data.json.finance

import java.io.Serializable

/**
 * A bundle (plan) of a network: spaces sold together under one or more plans. A nonpaid bundle
 * is joined without paying but needs a host's approval.
 */
open class BundleData : Serializable
{
    var id: Long = -1
    var name: String = ""
    var description: String = ""
    var isNonpaid: Boolean = false
    // The space the bundle lands in; -1 for the network's own landing.
    var customLandingSpaceId: Long = -1
    var plans: List<PlanData> = emptyList()
    var products: List<ProductData> = emptyList()
    // The plan offered first; the bundle's first plan when the server names none.
    var suggestedPlan: PlanData? = null
        get() = field ?: plans.firstOrNull()

    val isFree: Boolean
        get() = plans.all { it.isFree }

    // Joining needs a payment.
    val isNotFreeOrNonpaid: Boolean
        get() = !isFree && !isNonpaid
}
