package com.syrino.android.features.feed.models

import app.callbacks.switching.SwitchConsumer
import app.runnables.ActionBarTask
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.feed.components.ActionBarComponent

/**
 * The state of a post card that its components share.
 */
class PostCardModel(val postCard: PostCard)
{
    // Set once the server has deleted the post.
    var isDeleted = false
        private set

    // Deletes the post on the server. Either way the action bar is freed and drawn again
    // (ActionBarTask 2); a deleted post also leaves the feed before onSuccess gets its card.
    fun delete(component: ActionBarComponent, onSuccess: MNConsumer<in PostCard>, onError: MNConsumer<in CommandError>)
    {
        val postId = postCard.post.id
        NetworkPresenter.deletePost(FragmentNavigator.getSubscriptionHandler(), postId, MNAction {
            isDeleted = true
            Feed.removeCardByPostId(postId)
            ActionBarTask(component, 2).run()
            onSuccess.accept(postCard)
        }, MNConsumer {
            ActionBarTask(component, 2).run()
            // Logged as a failed delete, then passed on (SwitchConsumer 24).
            SwitchConsumer(24, MNConsumer { error -> onError.accept(error as CommandError) }).accept(it)
        })
    }
}
