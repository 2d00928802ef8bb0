package com.syrino.android.ui.utils

import android.view.View
import android.view.ViewGroup

/**
 * Small helpers for the app's views.
 */
object ViewHelper
{
    // Makes each given view visible; null views are skipped.
    @JvmStatic
    fun showViews(vararg views: View?)
    {
        views.forEach { it?.visibility = View.VISIBLE }
    }

    // Shows the views when show is true, else takes them away (gone).
    @JvmStatic
    fun toggleViews(show: Boolean, vararg views: View?)
    {
        views.forEach { it?.visibility = if (show) View.VISIBLE else View.GONE }
    }

    // Takes each given view away (gone); null views are skipped.
    @JvmStatic
    fun removeViews(vararg views: View?)
    {
        views.forEach { it?.visibility = View.GONE }
    }

    @JvmStatic
    fun isViewVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

    // Adds to the view's margins, in the order left, right, bottom, top; null leaves one as it is.
    @JvmStatic
    fun incrementMargins(view: View, left: Int?, right: Int?, bottom: Int?, top: Int?)
    {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.leftMargin += left ?: 0
        params.rightMargin += right ?: 0
        params.bottomMargin += bottom ?: 0
        params.topMargin += top ?: 0
        view.layoutParams = params
    }
}
