package com.syrino.android.features.feed.navigation

import app.actions.NavigationAction
import app.callbacks.switching.ConsumerDispatcher
import app.callbacks.switching.SwitchConsumer
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.screens.PostDetailFragment

/**
 * Leads to a post and how it opens; go() fetches it (unless already loaded and no refresh is
 * forced) as the current card (ConsumerDispatcher 22), whose navigation action shows it and runs
 * the success handler. A failed fetch goes to the error handler.
 */
class PostNavigationBuilder(private val postId: Long)
{
    var currentCard: PostCard? = null

    private var forceRefreshCourse = false
    private var instanceIndex = ""
    private var scrollToCourseMaterial = false
    private var scrollToCommentId = -1L
    private var successHandler: MNAction? = null
    private var errorHandler: MNConsumer<in CommandError>? = null

    // Loads the post and its course material from the server even when already loaded.
    fun withForceRefreshCourse(force: Boolean): PostNavigationBuilder = apply { forceRefreshCourse = force }

    // Which occurrence of a repeating post; empty for none.
    fun withInstanceIndex(index: String): PostNavigationBuilder = apply { instanceIndex = index }

    fun withScrollToCourseMaterial(): PostNavigationBuilder = apply { scrollToCourseMaterial = true }

    fun withScrollToCommentId(commentId: Long): PostNavigationBuilder = apply { scrollToCommentId = commentId }

    fun withSuccessHandler(handler: MNAction): PostNavigationBuilder = apply { successHandler = handler }

    fun withErrorHandler(handler: MNConsumer<in CommandError>): PostNavigationBuilder = apply { errorHandler = handler }

    fun go()
    {
        val show = NavigationAction {
            currentCard?.let { ContentController.keep(it.post) }
            FragmentNavigator.showFragment(PostDetailFragment.create(postId, instanceIndex, scrollToCourseMaterial, scrollToCommentId))
            MNCallback.safeInvoke(successHandler)
        }
        if (ContentController.cachedPost(postId) != null && !forceRefreshCourse) return show.run()
        // The fetched post becomes a card of the feed (SwitchConsumer 22).
        NetworkPresenter.getPost(MBApplication.getMainActivity(), postId, SwitchConsumer(22, ConsumerDispatcher(this, show, 22)),
                                 MNConsumer { MNCallback.safeInvoke(errorHandler, it) })
    }
}
