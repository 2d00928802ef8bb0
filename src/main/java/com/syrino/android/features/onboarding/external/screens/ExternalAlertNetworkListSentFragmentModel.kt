package com.syrino.android.features.onboarding.external.screens

/**
 * The "network list sent" notice of onboarding; its strategy goes on from it.
 */
class ExternalAlertNetworkListSentFragmentModel(val strategy: Strategy)
{
    // The way through onboarding that the screen is part of.
    fun interface Strategy
    {
        fun goForward()
    }
}
