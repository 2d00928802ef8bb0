package com.syrino.android.features.payments.screens

import com.syrino.android.data.json.finance.BundleData

/**
 * A bundle's about screen for a member of its network.
 */
class InternalPlanAboutFragment : BaseAboutPlanFragment()
{
    // The presence filter of the bundle's members list; null for every member.
    var presenceFilterID: Long? = null

    companion object
    {
        @JvmStatic
        fun create(bundle: BundleData, bundleInviteToken: String?) =
            InternalPlanAboutFragment().apply { arguments = argumentsFor(bundle, bundleInviteToken) }
    }
}
