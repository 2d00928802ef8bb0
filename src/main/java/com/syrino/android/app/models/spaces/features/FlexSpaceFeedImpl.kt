package com.syrino.android.app.models.spaces.features

import app.handlers2.FlexSpaceFeedConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.flexspaces.data.FlexSpaceData
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * The feed of a flex space: its newest cards, whose IDs mark what the member has seen there.
 */
class FlexSpaceFeedImpl(val parentId: Long, val data: FlexSpaceData)
{
    // The newest cards go to consumer, or the error when they can't be fetched.
    fun fetchTopCards(handler: SubscriptionHandler?, consumer: MNConsumer<Any?>)
    {
        NetworkPresenter.getSpacePosts(handler, parentId, null,
            { posts -> FlexSpaceFeedConsumer(this, consumer, 0).accept(posts.items.map(PostCard::create)) },
            FlexSpaceFeedConsumer(this, consumer, 1))
    }
}
