/*
 * Binds the external onboarding header by finding its title TextView in bind and passing it to the
 * private constructor, so bind throws when that ID is missing.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_external_onboarding_header.xml.
 */
class ComponentExternalOnboardingHeaderBinding private constructor(val root: View, val title: TextView)
{
    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentExternalOnboardingHeaderBinding =
            ComponentExternalOnboardingHeaderBinding(root, ViewCompat.requireViewById(root, R.id.external_onboarding_header_title))
    }
}
