package com.syrino.android.features.chat.fragments

import com.syrino.android.app.network.CommandError

// Fetches the screen's conversation and shows it, or the error that stopped it.
suspend fun ConversationLoadCoroutine(holder: BaseConversationDetailFragment)
{
    val conversation = holder.conversation ?: return
    try
    {
        holder.render(conversation.fetchMessageData())
    }
    catch (error: CommandError)
    {
        holder.showError(error)
    }
}
