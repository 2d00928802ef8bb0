package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_membership_status_at_a_glance: the membership status at a glance. Its component has no child views to fill yet, so the binding
 * holds the root only.
 */
class ComponentMembershipStatusAtAGlanceBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentMembershipStatusAtAGlanceBinding = ComponentMembershipStatusAtAGlanceBinding(rootView)
    }
}
