package com.syrino.android.features.feed.screens

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * The scroll view a feed's cards lie in.
 */
class FeedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs)
{
    fun scrollToTop() = smoothScrollTo(0, 0)
}
