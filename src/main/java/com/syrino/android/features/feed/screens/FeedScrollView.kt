package com.syrino.android.features.feed.screens

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * The scroll view a feed's cards lie in; a pull down from its top runs onPull.
 */
class FeedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs)
{
    var onPull: (() -> Unit)? = null

    // A pull: a drag that starts with the cards at their top and ends PULL_DISTANCE_DP lower.
    private var pullStartY: Float? = null

    fun scrollToTop() = smoothScrollTo(0, 0)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean
    {
        when (ev.actionMasked)
        {
            MotionEvent.ACTION_DOWN -> pullStartY = ev.y.takeIf { scrollY == 0 }
            MotionEvent.ACTION_UP -> pullStartY?.let { if (ev.y - it > PULL_DISTANCE_DP * resources.displayMetrics.density) onPull?.invoke() }
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object
    {
        private const val PULL_DISTANCE_DP = 64
    }
}
