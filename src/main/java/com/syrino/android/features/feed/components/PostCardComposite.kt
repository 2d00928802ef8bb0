package com.syrino.android.features.feed.components

import com.syrino.android.features.feed.models.PostCard

/**
 * The components that together show one post card.
 */
class PostCardComposite(val postCard: PostCard)
