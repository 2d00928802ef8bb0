package com.syrino.android.features.chat.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.fragments.MBFragment

/**
 * The older conversation screen, a recycler of messages (not reached in this build).
 */
abstract class LegacyBaseConversationDetailFragment : MBFragment()
{
    lateinit var adapter: ComponentAdapter

    lateinit var layoutManager: LinearLayoutManager

    lateinit var currentConversation: com.syrino.android.features.chat.data.Conversation

    var gifSelectedConsumer: com.syrino.android.app.callbacks.MNConsumer<String>? = null
}
