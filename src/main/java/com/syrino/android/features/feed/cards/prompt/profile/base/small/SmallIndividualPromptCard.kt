package com.syrino.android.features.feed.cards.prompt.profile.base.small

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.feed.cards.prompt.profile.base.PromptSet

/**
 * A small feed card asking the member one question of their profile. While the member's answer
 * is being saved the card is in transition to its complete view.
 */
class SmallIndividualPromptCard(val question: String)
{
    var answer: String = ""

    // The set the card is shown in.
    lateinit var promptSet: PromptSet

    // A tap on the title of a card not yet answered.
    var incompleteTitleClickListener: MNAction = MNAction {}

    var isInTransition: Boolean = false
        private set

    // Ends (false) or starts (true) the move to the complete view.
    fun clearTransitionState(inTransition: Boolean)
    {
        isInTransition = inTransition
    }
}
