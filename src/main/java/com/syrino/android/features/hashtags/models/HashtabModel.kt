package com.syrino.android.features.hashtags.models

import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.features.hashtags.usecases.GetHighlightedHashtagsUseCaseImpl

/**
 * The hashtags tab of a space.
 */
class HashtabModel(val space: OwnableSpace, val useCase: GetHighlightedHashtagsUseCaseImpl)
{
    // Makes the tab's model for a space.
    class Factory(val space: OwnableSpace, val useCase: GetHighlightedHashtagsUseCaseImpl)
    {
        fun create(): HashtabModel = HashtabModel(space, useCase)
    }
}
