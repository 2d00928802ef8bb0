package com.syrino.android.features.content.posts

import com.syrino.android.app.navigation.builders.SpaceAboutNavigationBuilder
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.navigation.PostNavigationBuilder

/**
 * Opens content on its own: a post's detail screen, or a space's about popup.
 */
object ContentController
{
    // The posts opened in this session, by ID.
    private val posts = mutableMapOf<Long, PostData>()

    @JvmStatic
    fun selectPostId(postId: Long): PostNavigationBuilder = PostNavigationBuilder(postId)

    // The post of a card (a poll, an event).
    @JvmStatic
    fun selectCard(card: PostCard): PostNavigationBuilder = PostNavigationBuilder(card.post.id)

    @JvmStatic
    fun selectSpaceIdForAboutPopup(spaceId: Long): SpaceAboutNavigationBuilder = SpaceAboutNavigationBuilder(spaceId)

    // The about popup of a space already loaded.
    @JvmStatic
    fun selectSpaceForAboutPopup(space: OwnableSpace): SpaceAboutNavigationBuilder = selectSpaceIdForAboutPopup(space.id)

    @JvmStatic
    fun cachedPost(postId: Long): PostData? = posts[postId]

    @JvmStatic
    fun keep(post: PostData)
    {
        posts[post.id] = post
    }

    // A session's start or end forgets the posts opened.
    @JvmStatic
    fun clear() = posts.clear()
}
