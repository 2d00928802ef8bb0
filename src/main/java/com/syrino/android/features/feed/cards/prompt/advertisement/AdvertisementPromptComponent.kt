package com.syrino.android.features.feed.cards.prompt.advertisement

/**
 * An advertisement card of the feed (not reached in this build).
 */
class AdvertisementPromptComponent(val model: Model)
{
    class Model(val feedHost: FeedHost)

    interface FeedHost
    {
        fun toggleHostScrollIntercept(intercept: Boolean)
    }
}
