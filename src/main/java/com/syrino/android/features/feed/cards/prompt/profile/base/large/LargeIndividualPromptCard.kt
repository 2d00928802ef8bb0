package com.syrino.android.features.feed.cards.prompt.profile.base.large

import android.graphics.Color
import androidx.annotation.ColorInt
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.ActionWithTitle

/**
 * A large feed card asking the member one question of their profile. While the member's answer
 * is being saved the card is in transition to its complete view. Each view has its subtitle and
 * an optional second action.
 */
class LargeIndividualPromptCard(val question: String)
{
    var isInTransition: Boolean = false

    // The member has answered.
    var isComplete: Boolean = false

    var completeSubtitle: MNString = MNString.fromString("")
    var completeSecondaryAction: ActionWithTitle? = null
    var incompleteSubtitle: MNString = MNString.fromString("")
    @ColorInt
    var incompleteSubtitleTextColor: Int = Color.GRAY
    var incompleteSecondaryAction: ActionWithTitle? = null

    // The move to the complete view has ended.
    fun clearTransitionState()
    {
        isInTransition = false
    }
}
