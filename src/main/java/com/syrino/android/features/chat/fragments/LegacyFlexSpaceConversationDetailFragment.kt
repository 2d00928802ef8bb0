package com.syrino.android.features.chat.fragments

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.syrino.android.features.chat.data.Conversation
import kotlinx.coroutines.launch

/**
 * A conversation that follows the realtime service while it is started: new messages and typing
 * show as they come. It tells the app's event bus when it shows and hides.
 */
open class LegacyFlexSpaceConversationDetailFragment : BaseConversationDetailFragment()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { RepeatOnStartedCollector(this@LegacyFlexSpaceConversationDetailFragment) }
    }

    override fun onResume()
    {
        super.onResume()
        lifecycleScope.launch { ConversationVisibleEventSender(this@LegacyFlexSpaceConversationDetailFragment) }
    }

    override fun onPause()
    {
        super.onPause()
        lifecycleScope.launch { ConversationHiddenEventSender(this@LegacyFlexSpaceConversationDetailFragment) }
    }

    companion object
    {
        @JvmStatic
        fun create(conversation: Conversation): LegacyFlexSpaceConversationDetailFragment =
            LegacyFlexSpaceConversationDetailFragment().apply { arguments = bundleOf(ARG_CONVERSATION to conversation) }
    }
}
