package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_html_blocks: text of HTML blocks. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentHtmlBlocksBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentHtmlBlocksBinding = ComponentHtmlBlocksBinding(rootView)
    }
}
