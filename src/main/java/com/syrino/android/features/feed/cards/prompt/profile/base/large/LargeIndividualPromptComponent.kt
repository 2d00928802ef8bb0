/*
 * Builds a vertical LinearLayout for a large prompt card, and render() rebuilds its children from
 * the card's state. render() runs once in init and must be called again after the card changes.
 */
package com.syrino.android.features.feed.cards.prompt.profile.base.large

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.profile.prompt.ProfilePromptBinder
import app.ui.handlers.SwitchLambda
import com.syrino.android.ui.views.ButtonView
import com.syrino.android.ui.views.CustomTextView

/**
 * Draws a large prompt card: the question, then the complete or incomplete subtitle and second
 * action (ProfilePromptBinder fills them). render() draws it again after the card changed.
 */
class LargeIndividualPromptComponent(context: Context, val card: LargeIndividualPromptCard)
{
    val rootView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // setPadding takes raw pixels, not dp.
        setPadding(0, 16, 0, 16)
    }

    init
    {
        render()
    }

    fun render()
    {
        val context = rootView.context
        // Clearing first lets render() run again without stacking a second copy of the views.
        rootView.removeAllViews()
        rootView.addView(TextView(context).apply { text = card.question; textSize = 18f })
        val subtitle = SwitchLambda(16)(context) as CustomTextView
        rootView.addView(subtitle)
        // The complete branch adds a second text only when completeSecondaryAction is set. The
        // incomplete branch adds a ButtonView only when incompleteSecondaryAction is set.
        if (card.isComplete)
        {
            ProfilePromptBinder(card, 0).invoke(subtitle)
            if (card.completeSecondaryAction != null)
                rootView.addView((SwitchLambda(16)(context) as CustomTextView).also { ProfilePromptBinder(card, 1).invoke(it) })
        }
        else
        {
            ProfilePromptBinder(card, 2).invoke(subtitle)
            if (card.incompleteSecondaryAction != null)
                rootView.addView(ButtonView(context).also { ProfilePromptBinder(card, 3).invoke(it) })
        }
    }
}
