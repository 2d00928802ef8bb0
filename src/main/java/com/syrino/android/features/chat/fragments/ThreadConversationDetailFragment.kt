package com.syrino.android.features.chat.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.syrino.android.features.chat.data.Conversation
import kotlinx.coroutines.launch

/**
 * A conversation of several members; the composer's hint names the others once it is fetched.
 */
class ThreadConversationDetailFragment : LegacyFlexSpaceConversationDetailFragment()
{
    override val conversation: Conversation
        get() = super.conversation ?: Conversation.empty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // A failed fetch is shown by the load already.
        lifecycleScope.launch { runCatching { ComposerHintUpdater(this@ThreadConversationDetailFragment) } }
    }

    companion object
    {
        @JvmStatic
        fun create(conversation: Conversation): ThreadConversationDetailFragment =
            ThreadConversationDetailFragment().apply { arguments = bundleOf(ARG_CONVERSATION to conversation) }
    }
}
