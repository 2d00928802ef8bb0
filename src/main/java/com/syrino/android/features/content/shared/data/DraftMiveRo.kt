package com.syrino.android.features.content.shared.data

import com.syrino.android.data.models.Tag

/**
 * A draft of a simple post or of a question.
 */
class DraftMiveRo : BaseDraft()
{
    val isQuestion: Boolean
        get() = type == TYPE_QUESTION

    // The spaces the post goes to; none for the network's feed.
    @JvmField
    val destination = Destination()

    class Destination
    {
        val tags = mutableListOf<Tag>()

        fun isNotEmpty(): Boolean = tags.isNotEmpty()
    }

    fun setupQuestion()
    {
        type = TYPE_QUESTION
    }

    companion object
    {
        @JvmStatic
        fun create(): DraftMiveRo = DraftMiveRo()
    }
}
