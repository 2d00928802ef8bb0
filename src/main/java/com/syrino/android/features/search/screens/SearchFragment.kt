/*
 * Runs a search for a space and lists the hits as component rows in a LinearLayout, or shows a
 * message when there are none or the request fails. onViewCreated fills the term field from the
 * arguments and wires the submit button. onViewStateRestored runs the first search with the
 * field's text, and both paths go through search. A non-blank term in the current network goes to
 * searchAll, while any other search goes to searchPosts, whose rows postRow picks by post type.
 */
package com.syrino.android.features.search.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.PostData
import com.syrino.android.features.search.components.SearchInitialStateHeaderComponent
import com.syrino.android.features.search.components.SearchResultAppLinkComponent
import com.syrino.android.features.search.components.SearchResultArticleComponent
import com.syrino.android.features.search.components.SearchResultCommentComponent
import com.syrino.android.features.search.components.SearchResultEventComponent
import com.syrino.android.features.search.components.SearchResultFlexSpaceComponent
import com.syrino.android.features.search.components.SearchResultMemberComponent
import com.syrino.android.features.search.components.SearchResultPollComponent
import com.syrino.android.features.search.components.SearchResultSegmentComponent
import com.syrino.android.features.search.components.SearchResultSimplePostComponent
import com.syrino.android.features.search.components.SearchResultSpacePageComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.fragments.MBFragment

/**
 * Searches the posts of a space, starting with the given term; in the whole network (its ID) a
 * term finds members, segments, spaces, posts, comments, events, pages and links, each kind in its
 * own row. Without a term every post is listed, in the network under what can be searched for.
 */
class SearchFragment : MBFragment()
{
    /**
     * Inflates without attaching; the fragment manager adds the view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val term = ViewCompat.requireViewById<EditText>(view, R.id.search_term)
        // A missing or null term argument becomes an empty field, which search then sends as a
        // null term.
        term.setText(requireArguments().getString(ARG_TERM).orEmpty())
        // Reads the field at tap time, so edits made since the screen opened are the ones
        // searched.
        ViewCompat.requireViewById<Button>(view, R.id.search_submit).setOnClickListener { search(view, term.text.toString()) }
    }

    // The first search waits for the field's restored text, so a screen shown again (back from a
    // result) lists what its field reads.
    override fun onViewStateRestored(savedInstanceState: Bundle?)
    {
        super.onViewStateRestored(savedInstanceState)
        // The view exists at this point, since onViewStateRestored follows onViewCreated.
        val view = requireView()
        search(view, ViewCompat.requireViewById<EditText>(view, R.id.search_term).text.toString())
    }

    private fun search(view: View, term: String)
    {
        val message = ViewCompat.requireViewById<TextView>(view, R.id.search_message)
        val results = ViewCompat.requireViewById<LinearLayout>(view, R.id.search_results)
        // Hides the previous message first; each callback shows it again only when its results
        // call for it.
        message.visibility = View.GONE
        // A missing space ID reads as 0, but create always puts one in.
        val spaceId = requireArguments().getLong(ARG_SPACE_ID)
        // Shared by both requests. It clears earlier rows before showing the error text, so old
        // hits are not left beside an error.
        val onError = MNConsumer<CommandError> {
            results.removeAllViews()
            showMessage(message, it.message)
        }
        // A term in the whole network finds every kind; otherwise the posts, below what can be searched for.
        if (term.isNotBlank() && spaceId == Network.current().id)
        {
            // The term is trimmed before sending: "  cats " is sent as "cats".
            NetworkPresenter.searchAll(this, spaceId, term.trim(), MNConsumer { found ->
                results.removeAllViews()
                // Rows were just cleared above, so repeated searches do not stack. The context is
                // read once per response and shared by all rows.
                val context = requireContext()
                found.members.forEach { results.addView(SearchResultMemberComponent(context, SearchResultMemberComponent.Model(it)).rootView) }
                found.segments.forEach { results.addView(SearchResultSegmentComponent(context, SearchResultSegmentComponent.Model(it)).rootView) }
                found.spaces.forEach { results.addView(SearchResultFlexSpaceComponent(context, SearchResultFlexSpaceComponent.Model(it)).rootView) }
                // Posts go through postRow, so articles and polls get their own layouts here too.
                found.posts.forEach { results.addView(postRow(it)) }
                found.comments.forEach { results.addView(SearchResultCommentComponent(context, SearchResultCommentComponent.Model(it)).rootView) }
                found.events.forEach { results.addView(SearchResultEventComponent(context, SearchResultEventComponent.Model(it)).rootView) }
                // Pages pass only title and body, leaving the row's space name empty.
                found.pages.forEach { results.addView(SearchResultSpacePageComponent(context, SearchResultSpacePageComponent.Model(it.title, it.body)).rootView) }
                found.links.forEach { results.addView(SearchResultAppLinkComponent(context, SearchResultAppLinkComponent.Model(it)).rootView) }
                // childCount counts only the rows just added, since the list was cleared at the
                // start of this callback; zero means every list was empty.
                if (results.childCount == 0) showMessage(message, getString(R.string.search_nothing_found))
            }, onError)
            // Returns so the posts request below is not sent as well.
            return
        }
        // Reached for a blank term, or for any term when spaceId is not the current network's ID.
        // A blank term goes out as null, because trim().ifEmpty turns "  " into "" and then into
        // null.
        NetworkPresenter.searchPosts(
                this,
                spaceId,
                term.trim().ifEmpty { null },
                MNConsumer { found ->
                    results.removeAllViews()
                    // With a blank term in the current network, the initial-state header goes
                    // first, above any posts.
                    if (term.isBlank() && spaceId == Network.current().id) results.addView(SearchInitialStateHeaderComponent(requireContext(), BaseComponentModel()).rootView)
                    found.items.forEach { results.addView(postRow(it)) }
                    // Checks items rather than childCount, so the empty message still shows when
                    // only the header was added.
                    if (found.items.isEmpty()) showMessage(message, getString(R.string.search_no_results))
                },
                onError
                                    )
    }

    // Each kind of post has its own row.
    private fun postRow(post: PostData): View = when (post.type)
    {
        "article" -> SearchResultArticleComponent(requireContext(), SearchResultArticleComponent.Model(post)).rootView
        "poll"    -> SearchResultPollComponent(requireContext(), SearchResultPollComponent.Model(post)).rootView
        else      -> SearchResultSimplePostComponent(requireContext(), SearchResultSimplePostComponent.Model(post)).rootView
    }

    /**
     * Sets the text and makes the message visible; search hides it again at the start of the next
     * run.
     */
    private fun showMessage(message: TextView, text: CharSequence?)
    {
        message.text = text
        message.visibility = View.VISIBLE
    }

    companion object
    {
        private const val ARG_SPACE_ID = "space_id"
        private const val ARG_TERM = "term"

        // term may be null; onViewCreated reads it back with orEmpty.
        @JvmStatic
        fun create(spaceId: Long, term: String?): SearchFragment =
            SearchFragment().apply { arguments = bundleOf(ARG_SPACE_ID to spaceId, ARG_TERM to term) }
    }
}
