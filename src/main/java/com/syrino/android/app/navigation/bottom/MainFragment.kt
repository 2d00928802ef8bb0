package com.syrino.android.app.navigation.bottom

import com.syrino.android.R
import com.syrino.android.data.json.chat.ConversationData
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.fragments.MBFragment

/**
 * The app's main screen, under which the other screens open.
 */
open class MainFragment : MBFragment()
{
    // A new message in a conversation, told while the main screen shows.
    fun handleShowChatToast(conversation: ConversationData)
    {
        val message = conversation.messages.lastOrNull()
        val text = if (message == null) getString(R.string.chat_toast_new_message, conversation.name)
            else getString(R.string.chat_toast_message, conversation.name, message.user.firstName, message.body)
        ToastUtil.showDefault(text)
    }
}
