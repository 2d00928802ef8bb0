package com.syrino.android.features.onboarding.external.screens

import android.view.ViewGroup
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterComponent
import com.syrino.android.ui.fragments.MBFragment

/**
 * Onboarding's prompt for a list of networks; its footer steps aside while the keyboard is up.
 */
class ExternalNetworkListPromptFragment : MBFragment()
{
    lateinit var footerComponent: ExternalOnboardingFooterComponent

    // The footer's place on the screen.
    private val footerContainer: ViewGroup
        get() = requireView() as ViewGroup

    fun removeFooterComponent(component: ExternalOnboardingFooterComponent) = footerContainer.removeView(component.binding.root)

    fun addFooterComponent(index: Int, component: ExternalOnboardingFooterComponent) = footerContainer.addView(component.binding.root, index)
}
