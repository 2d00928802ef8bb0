package com.syrino.android.features.feed.cards.post.course

import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.models.PostCard
import java.io.Serializable

/**
 * A lesson or quiz of a course as a card; its image opens full size. A quiz screen's argument.
 */
class CourseItemCard(post: PostData) : PostCard(post), Serializable
{
    companion object
    {
        // A card of no lesson.
        @JvmStatic
        fun empty() = CourseItemCard(PostData())
    }
}
