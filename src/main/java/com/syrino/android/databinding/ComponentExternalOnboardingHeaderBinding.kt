package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_external_onboarding_header.xml.
 */
class ComponentExternalOnboardingHeaderBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentExternalOnboardingHeaderBinding = ComponentExternalOnboardingHeaderBinding(root)
    }
}
