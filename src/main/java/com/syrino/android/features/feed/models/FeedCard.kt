package com.syrino.android.features.feed.models

// A card of a feed is a post's card.
typealias FeedCard = PostCard
