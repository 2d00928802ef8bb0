/*
 * Wraps a member search result, resolving name and then location as CustomTextView during
 * construction. bind throws IllegalArgumentException if either ID is absent.
 */
package com.syrino.android.databinding

import android.view.View
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.ui.views.CustomTextView

/**
 * The views of layout/component_search_result_member.xml.
 */
class ComponentSearchResultMemberBinding private constructor(val root: View)
{
    val memberName: CustomTextView = ViewCompat.requireViewById(root, R.id.member_name)
    /**
     * Lookups search root and all its descendants, so this view may sit at any depth.
     */
    val memberLocation: CustomTextView = ViewCompat.requireViewById(root, R.id.member_location)

    companion object
    {
        @JvmStatic
        fun bind(root: View): ComponentSearchResultMemberBinding = ComponentSearchResultMemberBinding(root)
    }
}
