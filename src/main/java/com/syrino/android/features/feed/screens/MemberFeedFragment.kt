package com.syrino.android.features.feed.screens

import com.syrino.android.features.feed.shared.FeedModel

/**
 * A member's own posts (not reached in this build).
 */
abstract class MemberFeedFragment : BaseSpaceFeedFragment<FeedModel?>()
{
    val emptySpaceAlignment: Int = 0

    abstract fun onCreateEmptyFeedComponent(): Any?
}
