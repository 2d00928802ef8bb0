package com.syrino.android.features.feed.cards.prompt.profile.bio

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.PromptData
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.features.feed.cards.prompt.profile.base.large.LargeIndividualPromptCard
import com.syrino.android.features.profile.screens.AddMiniBioFragment

/**
 * The feed's large prompt for the member's short bio. Its action opens the bio editor, which saves
 * on the server; the saved bio turns the card complete and onChanged redraws it.
 */
class ShortBioPrompt(private val onChanged: MNAction)
{
    val card = LargeIndividualPromptCard(MBApplication.getMainContext().getString(R.string.bio_prompt_question)).apply {
        incompleteSubtitle = MNString.fromStringRes(R.string.bio_prompt_incomplete)
        incompleteSecondaryAction = ActionWithTitle(R.string.bio_prompt_add, MNAction { openEditor() })
        completeSecondaryAction = ActionWithTitle(R.string.bio_prompt_edit, MNAction { openEditor() })
    }

    private fun openEditor()
    {
        AddMiniBioFragment().apply {
            saveOnServer = true
            prompt = PromptData().also { it.title = card.question }
            onSaved = MNConsumer { bio ->
                card.isComplete = true
                card.completeSubtitle = MNString.fromString(bio)
                onChanged.run()
            }
            show()
        }
    }
}
