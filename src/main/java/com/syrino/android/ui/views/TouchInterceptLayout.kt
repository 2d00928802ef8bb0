/*
 * Stacks its children vertically, and lets the flag decide who gets each touch.
 */
package com.syrino.android.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * A vertical layout that, while interceptsTouches is set, keeps every touch from its children.
 */
class TouchInterceptLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
{
    /**
     * Read on every event, so a change takes effect from the next event dispatched.
     */
    var interceptsTouches: Boolean = false

    init
    {
        orientation = VERTICAL
    }

    /**
     * Both overrides must be true together: intercepting sends the stream to this layout's
     * onTouchEvent, which then consumes it instead of passing it to the parent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = interceptsTouches || super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean = interceptsTouches || super.onTouchEvent(event)
}
