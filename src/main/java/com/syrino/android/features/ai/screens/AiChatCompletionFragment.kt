package com.syrino.android.features.ai.screens

import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.component.edit.TextInputModel
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The AI chat completion screen. Only MenuActionConsumer opens it, and no menu in this build offers it,
 * so it holds no content yet.
 */
class AiChatCompletionFragment : MBFragment()
{
    // The fields of the request.
    val systemPromptModel = TextInputModel()
    val userInputModel = TextInputModel()
    val tokenCountInputModel = TextInputModel()

    val coroutineScope: CoroutineScope
        get() = lifecycleScope
}
