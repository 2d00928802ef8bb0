package com.syrino.android.features.carousel.adapters

import com.syrino.android.data.json.PromptData
import com.syrino.android.features.feed.cards.prompt.profile.base.PromptSet

/**
 * A feed card of advertisement prompts, shown as a carousel, in the feed's set of prompts.
 */
class AdvertisementPromptCard(val prompts: List<PromptData>, val promptSet: PromptSet)
{
    fun hasMultiplePrompts(): Boolean = prompts.size > 1
}
