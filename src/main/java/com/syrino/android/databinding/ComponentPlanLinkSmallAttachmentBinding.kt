package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_plan_link_small_attachment: a small plan link attached to a post. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentPlanLinkSmallAttachmentBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentPlanLinkSmallAttachmentBinding = ComponentPlanLinkSmallAttachmentBinding(rootView)
    }
}
