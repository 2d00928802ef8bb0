package com.syrino.android.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback

/**
 * The app's view animations: fades and expansion.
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

    // Grows the view from no height to its measured height, then runs onExpanded.
    @JvmStatic
    fun expandView(view: View, onExpanded: MNAction?)
    {
        val width = (view.parent as? View)?.width ?: 0
        view.measure(View.MeasureSpec.makeMeasureSpec(width, if (width > 0) View.MeasureSpec.EXACTLY else View.MeasureSpec.UNSPECIFIED),
                     View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val target = view.measuredHeight
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        ValueAnimator.ofInt(0, target).apply {
            addUpdateListener {
                view.layoutParams.height = it.animatedValue as Int
                view.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter()
            {
                override fun onAnimationEnd(animation: Animator)
                {
                    // Back to wrapping its content, so later changes of the content show.
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    view.requestLayout()
                    MNCallback.safeInvoke(onExpanded)
                }
            })
            start()
        }
    }
}
