package ai

import com.syrino.android.features.ai.screens.AiChatCompletionYesNoFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Asks for a yes or no for the screen's prompt and input. No menu in this build offers the screen and it
 * has no view for the answer, so nothing is asked yet.
 */
class AiYesNoCoroutine(
    val fragment: AiChatCompletionYesNoFragment,
    val systemPrompt: String, val userInput: String,
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
    }
}
