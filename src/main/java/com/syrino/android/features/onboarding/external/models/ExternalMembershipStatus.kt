package com.syrino.android.features.onboarding.external.models

/**
 * What stands between the member and the network, as the last membership check found it.
 */
class ExternalMembershipStatus
{
    private val problems = mutableListOf<String>()

    fun clear() = problems.clear()
}
