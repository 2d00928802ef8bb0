package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_membership_status_at_a_glance: the membership status at a glance. Its root is the summary's text, so the binding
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
