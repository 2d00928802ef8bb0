package com.syrino.android.features.onboarding.external.screens.user.questions.components

/**
 * The screening questions; its model knows which question has the focus.
 */
class ExternalScreeningQuestionsComposite(val model: Model)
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
