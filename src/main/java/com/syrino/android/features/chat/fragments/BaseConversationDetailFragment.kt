package com.syrino.android.features.chat.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.extensions.addText
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.ui.fragments.MBFragment

/**
 * A conversation: its name and messages, oldest first, with the message a link names marked.
 */
open class BaseConversationDetailFragment : MBFragment()
{
    protected val conversation: Conversation?
        get() = arguments?.getSerializable(ARG_CONVERSATION) as? Conversation

    // -1 until the conversation is known.
    val conversationId: Long
        get() = conversation?.getId() ?: -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val conversation = conversation ?: return
        val goTo = conversation.goToMessage
        NetworkPresenter.getConversation(this, conversation.getId(), goTo?.messageId, goTo?.replyToId,
                                         { render(it) }, { showError(it) })
    }

    protected fun render(data: ConversationData)
    {
        val view = view ?: return
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_title).text = data.name
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_message).text =
            if (data.messages.isEmpty()) getString(R.string.conversation_no_messages) else ""
        val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.titled_list_items)
        items.removeAllViews()
        val goTo = conversation?.goToMessage
        for (message in data.messages)
        {
            val row = items.addText("${message.user.name}: ${message.body}")
            if (message.id.toString() == goTo?.messageId) row.setBackgroundColor(Color.parseColor("#FFF3C4"))
        }
    }

    protected fun showError(error: CommandError)
    {
        view?.let { ViewCompat.requireViewById<TextView>(it, R.id.titled_list_message).text = error.message }
    }

    companion object
    {
        const val ARG_CONVERSATION = "conversation"

        @JvmStatic
        fun create(conversation: Conversation): BaseConversationDetailFragment =
            BaseConversationDetailFragment().apply { arguments = bundleOf(ARG_CONVERSATION to conversation) }
    }
}
