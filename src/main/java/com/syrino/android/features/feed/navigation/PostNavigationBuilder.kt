package com.syrino.android.features.feed.navigation

import com.syrino.android.features.feed.models.PostCard

// Leads from a card to its post.
class PostNavigationBuilder
{
    var currentCard: PostCard? = null
}
