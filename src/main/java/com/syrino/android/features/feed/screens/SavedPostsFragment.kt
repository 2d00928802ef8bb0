/*
 * Shows the member's saved posts under a title bar, fetched each time the view is created.
 * onCreateView stacks the title bar over the inflated post list, which takes the remaining height.
 * onViewCreated then fetches the posts, stores their IDs on the current user and hands them to
 * showPostRows. An empty result or a failure puts a note in the list's message view instead.
 */
package com.syrino.android.features.feed.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.callbacks2.ActionConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel

/**
 * The posts the member saved for later, from the server.
 */
class SavedPostsFragment : BaseFeedFragment()
{
    // The title bar stays above the posts; a tap on its title scrolls them back up (ActionConsumer 20).
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // Inflated with attachToRoot false and then added, so the bar keeps its own layout
            // params as the first child.
            val bar = inflater.inflate(R.layout.component_title, this, false)
            addView(bar)
            // Only the centre items that are TextGutterModel get the tap handler, so no other
            // centre item responds.
            TitleComponent(createTitleModel(getString(R.string.saved_posts_title)).apply {
                getCenterItems().filterIsInstance<TextGutterModel>().forEach { title ->
                    title.setOnClickHandler(MNConsumer { ActionConsumer(this@SavedPostsFragment, 20).accept(it) })
                }
            }).bind(bar)
            // Height 0 with weight 1 lets the post list fill all the space below the bar.
            addView(inflater.inflate(R.layout.fragment_post_list, this, false), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        ViewCompat.requireViewById<TextView>(view, R.id.post_list_title).setText(R.string.saved_posts_title)
        val message = ViewCompat.requireViewById<TextView>(view, R.id.post_list_message)
        NetworkPresenter.getSavedPosts(
                this,
                MNConsumer { saved ->
                    User.current().savedPosts = saved.items.map { it.id }
                    // The user's saved IDs are replaced before the rows are drawn, so they match
                    // the list shown.
                    showPostRows(ViewCompat.requireViewById<LinearLayout>(view, R.id.post_list_items), saved.items)
                    // Rows are still drawn for an empty list; this only adds the note.
                    if (saved.items.isEmpty()) message.showText(getString(R.string.post_list_empty))
                },
                MNConsumer { message.showText(it.message) }
                                      )
    }

    companion object
    {
        @JvmStatic
        fun create(): SavedPostsFragment = SavedPostsFragment()
    }
}

// Shows a list screen's note (empty list or error).
internal fun TextView.showText(value: CharSequence?)
{
    text = value
    visibility = View.VISIBLE
}
