package com.syrino.android.features.feed.models

import com.syrino.android.data.json.PostData

/**
 * A poll as a card.
 */
class PollCard(post: PostData) : PostCard(post)
