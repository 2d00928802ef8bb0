package com.syrino.android.features.feed.cards.prompt.profile.base

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.feed.cards.prompt.profile.base.small.SmallIndividualPromptCard

/**
 * The profile prompt cards the feed shows together; a card leaves it once dealt with.
 */
class PromptSet
{
    val prompts = mutableListOf<SmallIndividualPromptCard>()

    // What redraws the cards; set by the feed.
    var onChanged: MNAction? = null

    // Set while a prompt of the set is being acted on, so the set is not changed under it.
    var isHandlingPrompt: Boolean = false
        private set

    fun markPromptAsHandling()
    {
        isHandlingPrompt = true
    }

    fun dynamicRemovePrompt(card: SmallIndividualPromptCard)
    {
        if (prompts.remove(card)) onChanged?.run()
    }
}
