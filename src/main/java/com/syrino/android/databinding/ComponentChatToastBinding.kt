package com.syrino.android.databinding

import android.view.View

/**
 * The views of component_chat_toast: the toast of a new chat message. Its component has no child views to fill yet, so the
 * binding holds the root only.
 */
class ComponentChatToastBinding private constructor(val root: View)
{
    companion object
    {
        @JvmStatic
        fun bind(rootView: View): ComponentChatToastBinding = ComponentChatToastBinding(rootView)
    }
}
