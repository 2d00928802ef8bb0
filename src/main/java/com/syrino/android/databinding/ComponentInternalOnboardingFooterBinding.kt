/*
 * Binds the onboarding footer by casting the root to LinearLayout and resolving four children
 * inside bind. A binding is returned only when all of them are present.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.syrino.android.R

/**
 * The views of component_internal_onboarding_footer; bind throws when the view lacks one of them.
 */
class ComponentInternalOnboardingFooterBinding private constructor(
    val root: LinearLayout,
    val internalOnboardingFooterAction: Button,
    val internalOnboardingFooterActionLayout: FrameLayout,
    val internalOnboardingFooterBack: Button,
    val internalOnboardingFooterNext: Button)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentInternalOnboardingFooterBinding
        {
            // findViewById yields null for an absent ID, which becomes a NullPointerException
            // naming the resource. A view of the wrong type fails with ClassCastException where
            // the result meets its typed constructor parameter.
            fun <T : View> require(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Arguments evaluate left to right, so the root cast is checked first and then each ID
            // in this order.
            return ComponentInternalOnboardingFooterBinding(rootView as LinearLayout,
                                                            require(R.id.internal_onboarding_footer_action),
                                                            require(R.id.internal_onboarding_footer_action_layout),
                                                            require(R.id.internal_onboarding_footer_back),
                                                            require(R.id.internal_onboarding_footer_next))
        }
    }
}
