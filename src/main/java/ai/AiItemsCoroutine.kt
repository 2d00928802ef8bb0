package ai

import com.syrino.android.features.ai.screens.AiChatCompletionItemsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Asks for a list of items for the screen's prompt and input. No menu in this build offers the screen and it
 * has no view for the answer, so nothing is asked yet.
 */
class AiItemsCoroutine(
    val fragment: AiChatCompletionItemsFragment,
    val systemPrompt: String, val userInput: String, val itemCount: Int, val tokenCount: Int?,
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
    }
}
