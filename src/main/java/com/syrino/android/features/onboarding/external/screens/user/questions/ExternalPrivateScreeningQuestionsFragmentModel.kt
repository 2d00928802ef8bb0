package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.app.callbacks.MNAction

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

    // Answers by question ID.
    val answers = mutableMapOf<Long, String>()

    // Submitting needs an answer to every question shown.
    var isSubmitEnabled: Boolean = false
        private set

    // What redraws the screen; set by the screen that shows it.
    var onDirty: MNAction? = null

    fun refresh()
    {
        onDirty?.run()
    }

    fun updateSubmitEnabled()
    {
        isSubmitEnabled = answers.isNotEmpty() && answers.values.all { it.isNotBlank() }
        onDirty?.run()
    }
}
