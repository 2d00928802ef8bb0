/*
 * Wraps a given view as the RSVP binding, and no child view is looked up or checked.
 */
package com.syrino.android.databinding

import android.view.View

/**
 * The views of layout/component_event_rsvp.xml.
 */
class ComponentEventRsvpBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentEventRsvpBinding = ComponentEventRsvpBinding(rootView)
    }
}
