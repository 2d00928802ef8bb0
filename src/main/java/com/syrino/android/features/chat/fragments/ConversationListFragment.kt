/*
 * Shows the conversations held in the shared Conversations store as Compose rows inside the
 * titled-list layout, with a load-more row while the store says more can be fetched. Creating the
 * view clears the store and asks conversationFetchNextHandler for a first page, and each success
 * or failure redraws the whole list from the store. A long press opens a dialog whose mute,
 * mark-read and archive actions go through NetworkPresenter and then redraw, or start again from
 * an empty store when an archive fails. render only reads the store, so a change to Conversations
 * shows only once render runs.
 */
package com.syrino.android.features.chat.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.async.conversationFetchNextHandler
import app.callbacks.dispatch.ActionConsumer
import app.handlers2.MultiCaseAction
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.extensions.addText
import com.syrino.android.features.chat.compose.conversation.list.ConversationListItemComponent
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.utils.sendNavigationCommand
import kotlinx.coroutines.launch

/**
 * The member's conversations, newest first, a page at a time.
 */
class ConversationListFragment : MBFragment()
{
    // The bar to search the conversations by (this build's list has none: not reached).
    lateinit var searchBar: SearchBarComponent

    fun clearSearchBar() = searchBar.model.clearSearchTerm()

    // The search term set, which a tap clears.
    @Composable
    fun SearchTermBar(onClearAction: () -> Unit)
    {
        Text(searchBar.model.getSearchTerm(), Modifier.clickable { onClearAction() })
    }

    /**
     * attachToRoot is false because the fragment's container adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_list, container, false)

    // The first page; a conversation opens on click.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // The title is set before reload, so it shows while the first page is still being fetched.
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_title).setText(R.string.conversation_list_title)
        reload()
    }

    // The next page; a failed one shows its error and is asked for again by the next tap.
    private fun loadNext()
    {
        // The message view is looked up before the launch so both callbacks write to the same
        // view; the work runs in the view's lifecycle scope and is cancelled with the view.
        val message = ViewCompat.requireViewById<TextView>(requireView(), R.id.titled_list_message)
        viewLifecycleOwner.lifecycleScope.launch {
            // A success empties the message so an earlier error no longer shows; either way render
            // rebuilds the rows from whatever the store now holds.
            conversationFetchNextHandler(MNAction { message.text = ""; render() }, MNConsumer { message.text = it.message; render() })
        }
    }

    fun render()
    {
        // Callbacks can arrive after the view is gone; with no view, render returns and does
        // nothing.
        val items = ViewCompat.requireViewById<LinearLayout>(view ?: return, R.id.titled_list_items)
        // Every render is a full rebuild: with 20 conversations stored, the 20 old rows go and 20
        // new ComposeViews replace them.
        items.removeAllViews()
        for (data in Conversations.all())
        {
            items.addView(ComposeView(requireContext()).apply {
                setContent {
                    ConversationListItemComponent(data, onLongClick = { showOptions(data) }) {
                        // The row's data is wrapped in a Conversation for the navigation command;
                        // nothing is done on success and no error handler is given.
                        sendNavigationCommand(NavigateToChat(Conversation(data, null), false, onSuccess = MNAction {}, onError = null))
                    }
                }
            })
        }
        // The load-more row is added last and only while the store reports more; each tap asks for
        // the next page through loadNext.
        if (Conversations.canLoadMore) items.addText(getString(R.string.conversation_load_more)).setOnClickListener { loadNext() }
    }

    // A conversation's options: mute or unmute it (MultiCaseAction 3), mark it read, archive it. A
    // refused one (ActionConsumer 12 to 14) leaves the list as the server has it.
    private fun showOptions(data: ConversationData)
    {
        // Wrapped once so the mute action, case 3 of MultiCaseAction, gets a Conversation and this
        // fragment.
        val conversation = Conversation(data, null)
        SmallDialogBuilder()
            .withTitle(MNString.fromString(data.name))
            .addAction(ActionWithTitle(if (data.muted) R.string.conversation_unmute else R.string.conversation_mute,
                                       MultiCaseAction(conversation, this, 3)))
            .addAction(ActionWithTitle(R.string.conversation_mark_read, MNAction {
                // On success the unread flag is cleared on the data already held, so no refetch is
                // needed; a failure only redraws.
                NetworkPresenter.markConversationRead(this, data.id, MNAction { data.unread = false; render() }, ActionConsumer(13, MNAction { render() }))
            }))
            .addAction(ActionWithTitle(R.string.conversation_archive, MNAction {
                // On success the entry leaves the store; on failure reload empties the store and
                // fetches again from the first page.
                NetworkPresenter.archiveConversation(this, data.id, MNAction { Conversations.remove(data.id); render() }, ActionConsumer(14, MNAction { reload() }))
            }))
            .show()
    }

    private fun reload()
    {
        // The store is emptied first so the rows drawn after the fetch hold only what the server
        // has just returned.
        Conversations.clear()
        loadNext()
    }
}
