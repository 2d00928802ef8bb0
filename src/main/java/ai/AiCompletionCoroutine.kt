package ai

import com.syrino.android.features.ai.screens.AiChatCompletionFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Asks for a completion for the screen's prompt and input. No menu in this build offers the screen and it
 * has no view for the answer, so nothing is asked yet.
 */
class AiCompletionCoroutine(
    val fragment: AiChatCompletionFragment,
    val systemPrompt: String, val userInput: String, val tokenCount: Int?,
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
    }
}
