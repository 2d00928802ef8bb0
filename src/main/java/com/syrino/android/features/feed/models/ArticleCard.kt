package com.syrino.android.features.feed.models

import com.syrino.android.data.json.PostData

/**
 * An article as a card; it is edited in the service's web editor.
 */
class ArticleCard(post: PostData) : PostCard(post)
