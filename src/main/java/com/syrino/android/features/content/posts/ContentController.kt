package com.syrino.android.features.content.posts

import app.callbacks.switching.SwitchConsumer
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.builders.SpaceAboutNavigationBuilder
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.screens.PostDetailFragment

/**
 * Opens content on its own: a post's detail screen, or a space's about popup.
 */
object ContentController
{
    // The posts opened in this session, by ID.
    private val posts = mutableMapOf<Long, PostData>()

    @JvmStatic
    fun selectPostId(postId: Long): PostSelection = PostSelection(postId)

    // The post of a card (a poll, an event).
    @JvmStatic
    fun selectCard(card: PostCard): PostSelection = PostSelection(card.post.id)

    @JvmStatic
    fun selectSpaceIdForAboutPopup(spaceId: Long): SpaceAboutNavigationBuilder = SpaceAboutNavigationBuilder(spaceId)

    // The about popup of a space already loaded.
    @JvmStatic
    fun selectSpaceForAboutPopup(space: OwnableSpace): SpaceAboutNavigationBuilder = selectSpaceIdForAboutPopup(space.id)

    @JvmStatic
    fun cachedPost(postId: Long): PostData? = posts[postId]

    // A session's start or end forgets the posts opened.
    @JvmStatic
    fun clear() = posts.clear()

    /**
     * The post to open and how; go() fetches it (unless already loaded and no refresh is forced),
     * shows it, then runs the success handler. A failed fetch goes to the error handler.
     */
    class PostSelection(private val postId: Long)
    {
        private var forceRefreshCourse = false
        private var instanceIndex = ""
        private var scrollToCourseMaterial = false
        private var scrollToCommentId = -1L
        private var successHandler: MNAction? = null
        private var errorHandler: MNConsumer<in CommandError>? = null

        // Loads the post and its course material from the server even when already loaded.
        fun withForceRefreshCourse(force: Boolean): PostSelection = apply { forceRefreshCourse = force }

        // Which occurrence of a repeating post; empty for none.
        fun withInstanceIndex(index: String): PostSelection = apply { instanceIndex = index }

        fun withScrollToCourseMaterial(): PostSelection = apply { scrollToCourseMaterial = true }

        fun withScrollToCommentId(commentId: Long): PostSelection = apply { scrollToCommentId = commentId }

        fun withSuccessHandler(handler: MNAction): PostSelection = apply { successHandler = handler }

        fun withErrorHandler(handler: MNConsumer<in CommandError>): PostSelection = apply { errorHandler = handler }

        fun go()
        {
            val loaded = posts[postId]
            if (loaded != null && !forceRefreshCourse)
            {
                show(loaded)
                return
            }
            NetworkPresenter.getPost(
                    MBApplication.getMainActivity(),
                    postId,
                    // The fetched post becomes a card of the feed (SwitchConsumer 22).
                    SwitchConsumer(22, MNConsumer { card ->
                        val post = (card as PostCard).post
                        posts[post.id] = post
                        show(post)
                    }),
                    MNConsumer { MNCallback.safeInvoke(errorHandler, it) }
                                    )
        }

        private fun show(post: PostData)
        {
            FragmentNavigator.showFragment(PostDetailFragment.create(post.id, instanceIndex, scrollToCourseMaterial, scrollToCommentId))
            MNCallback.safeInvoke(successHandler)
        }
    }
}
