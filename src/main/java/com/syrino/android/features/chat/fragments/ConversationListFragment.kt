package com.syrino.android.features.chat.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.extensions.addText
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.utils.sendNavigationCommand

/**
 * The member's conversations.
 */
class ConversationListFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_list, container, false)

    // The first page, newest first; a conversation opens on click.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_title).setText(R.string.conversation_list_title)
        val message = ViewCompat.requireViewById<TextView>(view, R.id.titled_list_message)
        val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.titled_list_items)
        NetworkPresenter.getConversations(this, 1, { page ->
            Conversations.save(*page.items.toTypedArray())
            for (data in page.items)
            {
                items.addText(data.name).setOnClickListener {
                    sendNavigationCommand(NavigateToChat(Conversation(data, null), false, onSuccess = MNAction {}, onError = null))
                }
            }
        }, { message.text = it.message })
    }
}
