package com.syrino.android.ui.utils

import android.view.View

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
}
