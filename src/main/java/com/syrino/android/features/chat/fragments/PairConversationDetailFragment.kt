package com.syrino.android.features.chat.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations

/**
 * The direct conversation with one member. Opened for a member, it first finds that conversation,
 * which the server starts when there is none yet.
 */
class PairConversationDetailFragment : LegacyFlexSpaceConversationDetailFragment()
{
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        val memberId = arguments?.getLong(ARG_MEMBER_ID, -1L) ?: -1L
        if (conversation != null || memberId < 0) return
        NetworkPresenter.getDirectConversation(this, memberId, {
            Conversations.save(it)
            // The screen's conversation from now on (its draft, the GIF picker).
            requireArguments().putSerializable(ARG_CONVERSATION, Conversation(it, null))
            render(it)
        }, {
            // Without a conversation there is nothing to send to.
            showError(it)
            composer.rootView.visibility = View.GONE
        })
    }

    companion object
    {
        private const val ARG_MEMBER_ID = "member_id"

        @JvmStatic
        fun create(conversation: Conversation): PairConversationDetailFragment =
            PairConversationDetailFragment().apply { arguments = bundleOf(ARG_CONVERSATION to conversation) }

        // Makes the screen of a direct conversation and hands it to onCreated, which shows it.
        @JvmStatic
        fun beginCreate(conversation: Conversation, onCreated: MNConsumer<in PairConversationDetailFragment>) =
            onCreated.accept(create(conversation))

        // A picker's result (not reached in this build).
        @JvmStatic
        fun handleResult(fragment: PairConversationDetailFragment, position: Int)
        {
        }

        // Opens the chat with this member.
        @JvmStatic
        fun launchForMember(member: MemberData)
        {
            PairConversationDetailFragment().apply { arguments = bundleOf(ARG_MEMBER_ID to member.id) }.show()
        }
    }
}
