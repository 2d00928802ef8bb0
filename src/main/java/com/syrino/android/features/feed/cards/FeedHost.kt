package com.syrino.android.features.feed.cards

/**
 * The feed screen that shows a card.
 */
interface FeedHost
{
    // Whether the screen around the feed takes the member's scroll gestures.
    fun toggleHostScrollIntercept(intercept: Boolean)
}
