package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_membership_status_step: a membership-status step's row. Its component has no child views to fill yet, so the binding
 * holds the root only.
 */
class ComponentMembershipStatusStepBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentMembershipStatusStepBinding = ComponentMembershipStatusStepBinding(rootView)
    }
}
