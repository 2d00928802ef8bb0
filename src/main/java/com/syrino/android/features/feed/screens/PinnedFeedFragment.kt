/*
 * Lists the posts pinned to one section of a space, titled with the space's name and the pinned
 * type. create() puts the space's id, its name and the pinned type into the arguments, and
 * onViewCreated reads them back; without them, requireArguments() throws. The server's answer
 * fills the layout's items container, and an empty list or a failure shows a message instead.
 */
package com.syrino.android.features.feed.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.NetworkPresenter

/**
 * The posts pinned to one section (pinned type) of a space or of the network, from the server.
 */
class PinnedFeedFragment : BaseFeedFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_post_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val args = requireArguments()
        // create() accepts a null pinned type; it becomes an empty string for both the title and
        // the request.
        val pinnedType = args.getString(ARG_PINNED_TYPE).orEmpty()
        ViewCompat.requireViewById<TextView>(view, R.id.post_list_title).text =
            getString(R.string.pinned_feed_title, args.getString(ARG_SPACE_NAME), pinnedType)
        val message = ViewCompat.requireViewById<TextView>(view, R.id.post_list_message)
        NetworkPresenter.getPinnedPosts(
                this,
                args.getLong(ARG_SPACE_ID),
                pinnedType,
                MNConsumer { pinned ->
                    showPostRows(ViewCompat.requireViewById<LinearLayout>(view, R.id.post_list_items), pinned.items)
                    // The rows are shown before this check, so an empty answer shows the
                    // empty-list message under a list with no rows.
                    if (pinned.items.isEmpty()) message.showText(getString(R.string.post_list_empty))
                },
                MNConsumer { message.showText(it.message) }
                                       )
    }

    companion object
    {
        private const val ARG_SPACE_ID = "space_id"
        private const val ARG_SPACE_NAME = "space_name"
        private const val ARG_PINNED_TYPE = "pinned_type"

        @JvmStatic
        fun create(space: OwnableSpace, pinnedType: String?): PinnedFeedFragment =
            PinnedFeedFragment().apply {
                // These keys must match the ones onViewCreated reads.
                arguments = bundleOf(ARG_SPACE_ID to space.id, ARG_SPACE_NAME to space.name, ARG_PINNED_TYPE to pinnedType)
            }
    }
}
