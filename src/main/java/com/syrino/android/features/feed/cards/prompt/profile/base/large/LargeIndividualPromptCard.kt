package com.syrino.android.features.feed.cards.prompt.profile.base.large

/**
 * A large feed card asking the member one question of their profile. While the member's answer
 * is being saved the card is in transition to its complete view.
 */
class LargeIndividualPromptCard(val question: String)
{
    var isInTransition: Boolean = false

    // The move to the complete view has ended.
    fun clearTransitionState()
    {
        isInTransition = false
    }
}
