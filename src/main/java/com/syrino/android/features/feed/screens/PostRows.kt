/*
 * Fills a vertical container with one row per post and replaces whatever it held. Live-room cards
 * get their composite view; every other post gets a tappable title that opens it with a forced
 * refresh and toasts any error.
 */
package com.syrino.android.features.feed.screens

import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.PostData
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.feed.components.mivero.MiveRoComposite
import com.syrino.android.features.feed.models.MiveRoCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.models.utils.ToastUtil

// Lists the posts by title in the container; tapping one opens it.
fun showPostRows(container: LinearLayout, posts: List<PostData>)
{
    // Cleared first, so a second call with a new list replaces the rows instead of adding to them.
    container.removeAllViews()
    // Converts 12 dp to pixels: at density 2.0 each title gets 24 px above and below.
    val padding = (12 * container.resources.displayMetrics.density).toInt()
    posts.forEach { post ->
        val card = PostCard.create(post)
        // A live room shows as its card.
        if (card is MiveRoCard) return@forEach container.addView(MiveRoComposite(container.context, card).rootView)
        container.addView(TextView(container.context).apply {
            text = post.title
            textSize = 16f
            setPadding(0, padding, 0, padding)
            setOnClickListener {
                // Opens the post by ID only. The row holds no state, so each tap starts a fresh
                // navigation.
                ContentController.selectPostId(post.id)
                        .withForceRefreshCourse(true)
                        .withErrorHandler(MNConsumer { ToastUtil.showError(it) })
                        .go()
            }
        })
    }
}
