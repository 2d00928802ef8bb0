package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_internal_onboarding_header: the header of an in-network onboarding screen. Its component has no child views to fill yet, so the binding
 * holds the root only.
 */
class ComponentInternalOnboardingHeaderBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentInternalOnboardingHeaderBinding = ComponentInternalOnboardingHeaderBinding(rootView)
    }
}
