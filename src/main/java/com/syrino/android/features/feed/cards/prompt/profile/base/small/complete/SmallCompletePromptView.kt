package com.syrino.android.features.feed.cards.prompt.profile.base.small.complete

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.databinding.ViewSmallCompletePromptBinding
import com.syrino.android.features.feed.cards.prompt.profile.base.small.SmallIndividualPromptCard

/**
 * A small prompt card once answered: the question and the member's answer.
 */
class SmallCompletePromptView(context: Context) : LinearLayout(context)
{
    private val question = TextView(context)
    private val answer = TextView(context)
    private var card: SmallIndividualPromptCard? = null

    init
    {
        orientation = VERTICAL
        addView(question)
        addView(answer)
    }

    // The progress button under the answer.
    val binding = ViewSmallCompletePromptBinding.inflate(LayoutInflater.from(context), this, true)

    fun populateFromPrompt(card: SmallIndividualPromptCard)
    {
        this.card = card
        question.text = card.question
        answer.text = card.answer
    }

    companion object
    {
        // A tap on an answered card dismisses it from its set.
        @JvmStatic
        fun handleClick(view: SmallCompletePromptView)
        {
            val card = view.card ?: return
            card.promptSet.dynamicRemovePrompt(card)
        }
    }
}
