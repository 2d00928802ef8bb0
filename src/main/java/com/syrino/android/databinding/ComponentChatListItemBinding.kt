/*
 * Wraps a chat list item view and finds its title and preview TextViews in the constructor, so a
 * missing ID makes bind throw.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_chat_list_item.xml.
 */
class ComponentChatListItemBinding private constructor(val root: View)
{
    val chatTitle: TextView = ViewCompat.requireViewById(root, R.id.chat_title)
    val chatPreview: TextView = ViewCompat.requireViewById(root, R.id.chat_preview)

    companion object
    {
        // Makes a new binding on every call, so each call repeats both lookups.
        @JvmStatic
        fun bind(root: View): ComponentChatListItemBinding = ComponentChatListItemBinding(root)
    }
}
