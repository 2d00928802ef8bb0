package com.syrino.android.features.feed.cards.prompt.profile.bio

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.PromptData
import com.syrino.android.features.profile.screens.AddMiniBioFragment

/**
 * A small feed card asking the member for a short bio; the bio written shows on the card.
 */
class SmallBioPromptCard(val prompt: PromptData)
{
    var bio: String = ""

    // Opens the bio editor for this card's prompt; what the member saves comes back to the card.
    fun launchPromptFragment(fragment: AddMiniBioFragment)
    {
        fragment.prompt = prompt
        fragment.onSaved = MNConsumer { bio = it }
        fragment.show()
    }
}
