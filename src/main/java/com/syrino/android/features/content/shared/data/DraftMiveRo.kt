package com.syrino.android.features.content.shared.data

/**
 * A draft of a simple post or of a question.
 */
class DraftMiveRo : BaseDraft()
{
    val isQuestion: Boolean
        get() = type == TYPE_QUESTION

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
