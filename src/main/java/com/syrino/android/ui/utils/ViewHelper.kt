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
}
