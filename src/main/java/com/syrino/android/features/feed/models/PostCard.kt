package com.syrino.android.features.feed.models

import com.syrino.android.data.json.PostData

/**
 * A post as the feed shows it.
 */
open class PostCard(val post: PostData)
