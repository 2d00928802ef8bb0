/*
 * Wraps the flex space fragment's root, resolving the background image, header, live header, call
 * to action, join button, tabs and message in that order during construction. The first missing ID
 * makes bind throw IllegalArgumentException.
 */
package com.syrino.android.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.ui.views.AsyncImageView

/**
 * The views of layout/fragment_flex_space.xml.
 */
class FragmentFlexSpaceBinding private constructor(val root: View)
{
    /**
     * Must be an AsyncImageView or a subclass, or ClassCastException is thrown.
     */
    val backgroundImageView: AsyncImageView = ViewCompat.requireViewById(root, R.id.background_image_view)
    /**
     * Typed as plain View, so any view type under flex_space_header is accepted.
     */
    val header: View = ViewCompat.requireViewById(root, R.id.flex_space_header)
    val liveHeader: FrameLayout = ViewCompat.requireViewById(root, R.id.flex_space_live_header)
    val callToAction: TextView = ViewCompat.requireViewById(root, R.id.flex_space_call_to_action)
    val join: Button = ViewCompat.requireViewById(root, R.id.flex_space_join)
    val tabs: LinearLayout = ViewCompat.requireViewById(root, R.id.flex_space_tabs)
    val message: TextView = ViewCompat.requireViewById(root, R.id.flex_space_message)

    companion object
    {
        @JvmStatic
        fun bind(view: View): FragmentFlexSpaceBinding = FragmentFlexSpaceBinding(view)
    }
}
