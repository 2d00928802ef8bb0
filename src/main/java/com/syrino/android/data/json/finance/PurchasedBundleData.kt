package com.syrino.android.data.json.finance

/**
 * A bundle the member has bought, with the plan bought and whether it ends at the period's end.
 */
class PurchasedBundleData : BundleData()
{
    var plan: PlanData = PlanData()
    var status: String = ""
    var isPendingCancellation: Boolean = false
}
