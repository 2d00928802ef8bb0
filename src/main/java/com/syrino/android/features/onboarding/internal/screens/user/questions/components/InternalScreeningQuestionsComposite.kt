package com.syrino.android.features.onboarding.internal.screens.user.questions.components

/**
 * The screening questions; its model knows which question has the focus. No screen here shows
 * it yet.
 */
class InternalScreeningQuestionsComposite(val model: Model)
{
    class Model
    {
        var focusedPosition = -1

        fun signalOnFocusChanged(position: Int)
        {
            focusedPosition = position
        }
    }
}
