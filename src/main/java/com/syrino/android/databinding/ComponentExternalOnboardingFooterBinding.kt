/*
 * Binds the external onboarding footer by hand. The root must be a LinearLayout, and both children
 * are looked up with findViewById.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.syrino.android.R

/**
 * The views of component_external_onboarding_footer; bind throws when the view lacks one of them.
 */
class ComponentExternalOnboardingFooterBinding private constructor(
    val root: LinearLayout,
    val actionButton: Button,
    val actionButtonLayout: FrameLayout)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentExternalOnboardingFooterBinding
        {
            // Returns the view with this ID, or throws NullPointerException naming the missing
            // resource.
            fun <T : View> require(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Arguments are evaluated left to right, so the root cast fails before any child
            // lookup.
            return ComponentExternalOnboardingFooterBinding(rootView as LinearLayout, require(R.id.action_button), require(R.id.action_button_layout))
        }
    }
}
