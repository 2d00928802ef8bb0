/*
 * Wraps an inflated hashtag list item. hashtag_name is resolved during construction, so bind
 * throws IllegalArgumentException when root's hierarchy lacks it.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R

/**
 * The views of layout/component_hashtag_list_item.xml.
 */
class ComponentHashtagListItemBinding private constructor(val root: View)
{
    val hashtagName: TextView = ViewCompat.requireViewById(root, R.id.hashtag_name)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentHashtagListItemBinding = ComponentHashtagListItemBinding(root)
    }
}
