package com.syrino.android.app.models.spaces.features

import com.syrino.android.features.feed.models.FeedCard

/**
 * A feed of a space, parentId being the space's ID.
 */
open class BaseFeedImpl(val parentId: Long)
{
    // The newest card the member has seen.
    var lastSeenId: Long = -1
        private set

    fun updateRemoteLastSeen(cards: List<FeedCard>)
    {
        cards.firstOrNull()?.let { lastSeenId = it.id }
    }
}
