package com.syrino.android.features.payments.screens

/**
 * The plan screen for a signed-in member. (Minimal version for ActionDispatcher 13; H3 writes it.)
 */
class InternalPlanAboutFragment : BaseAboutPlanFragment()
{
    // The presence filter of the plan's members list; null for all members.
    var presenceFilterID: Long? = null
}
