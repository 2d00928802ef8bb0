package com.syrino.android.features.ai.screens

import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.component.edit.TextInputModel
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The AI chat completion screen that answers with a list of items. Only MenuActionConsumer opens it, and no menu in this build offers it,
 * so it holds no content yet.
 */
class AiChatCompletionItemsFragment : MBFragment()
{
    // The fields of the request.
    val systemPromptModel = TextInputModel()
    val userInputModel = TextInputModel()
    val itemCountInputModel = TextInputModel()
    val tokenCountInputModel = TextInputModel()

    val coroutineScope: CoroutineScope
        get() = lifecycleScope
}
