package com.syrino.android.features.feed.screens

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The scroll view a feed's cards lie in; a list in it lays out all its rows.
 */
class FeedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs)
{
    fun scrollToTop() = smoothScrollTo(0, 0)
}
