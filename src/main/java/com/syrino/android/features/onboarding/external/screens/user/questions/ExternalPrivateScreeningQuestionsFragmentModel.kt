package com.syrino.android.features.onboarding.external.screens.user.questions

/**
 * The screening questions step of onboarding. (Minimal version for ActionDispatcher; H1 writes the
 * real one.)
 */
open class ExternalPrivateScreeningQuestionsFragmentModel
{
    // Moves onboarding on to the step after the questions.
    open fun goForward()
    {
    }
}
