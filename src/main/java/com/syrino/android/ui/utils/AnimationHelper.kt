package com.syrino.android.ui.utils

import android.view.View

/**
 * Fades views in and out.
 */
object AnimationHelper
{
    private const val FADE_MILLIS = 200L

    // Makes the view transparent, ready for fadeIn.
    @JvmStatic
    fun fadeInSetup(view: View)
    {
        view.animate().cancel()
        view.alpha = 0f
    }

    @JvmStatic
    fun fadeIn(view: View)
    {
        view.animate().alpha(1f).setDuration(FADE_MILLIS)
    }

    // The view is hidden once it has faded out.
    @JvmStatic
    fun fadeOut(view: View)
    {
        view.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction { view.visibility = View.INVISIBLE }
    }
}
