/*
 * Wraps the dynamic title header, whose root must be an AppBarLayout, and finds its bar, back
 * arrow, titles, avatar, badges and divider in the constructor. bind casts its view first, so a
 * view of another class fails with ClassCastException before any lookup. Otherwise the ten lookups
 * run in declaration order, and the first missing ID makes bind throw.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.syrino.android.R
import com.syrino.android.ui.views.AsyncCircularImageView
import com.syrino.android.ui.views.BadgeView
import com.syrino.android.ui.views.CustomTextView

/**
 * The views of layout/component_dynamic_title_header.xml.
 */
class ComponentDynamicTitleHeaderBinding private constructor(val root: AppBarLayout)
{
    val barLayout: LinearLayout = ViewCompat.requireViewById(root, R.id.dynamic_title_bar)
    val back: ImageView = ViewCompat.requireViewById(root, R.id.dynamic_title_back)
    val title: CustomTextView = ViewCompat.requireViewById(root, R.id.dynamic_title_title)
    val avatarAndTagLayout: LinearLayout = ViewCompat.requireViewById(root, R.id.dynamic_title_avatar_and_tag)
    val avatar: AsyncCircularImageView = ViewCompat.requireViewById(root, R.id.dynamic_title_avatar)
    val topBadge: BadgeView = ViewCompat.requireViewById(root, R.id.dynamic_title_top_badge)
    val bottomBadge: BadgeView = ViewCompat.requireViewById(root, R.id.dynamic_title_bottom_badge)
    val expandedTitle: CustomTextView = ViewCompat.requireViewById(root, R.id.dynamic_title_expanded_title)
    val expandedContext: CustomTextView = ViewCompat.requireViewById(root, R.id.dynamic_title_expanded_context)
    val divider: View = ViewCompat.requireViewById(root, R.id.dynamic_title_divider)

    companion object
    {
        // Makes a new binding on each call, so binding the same view twice gives two objects over
        // the same children.
        @JvmStatic
        fun bind(rootView: View): ComponentDynamicTitleHeaderBinding = ComponentDynamicTitleHeaderBinding(rootView as AppBarLayout)
    }
}
