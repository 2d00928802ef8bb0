package com.syrino.android.features.onboarding.external.screens.user.questions

import app.deeplink.handlers.ActionDispatcher
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding

/**
 * The access questions of a private network, asked of a member whose request to join waits.
 */
open class ExternalPrivateScreeningQuestionsFragmentModel : ExternalScreeningQuestionsFragmentModel()
{
    // Back to where the request stands: it still waits for a host.
    override fun goForward()
    {
        ExternalOnboarding.navigator.beginMembershipStatus()
    }

    // What redraws the screen; set by the screen that shows it.
    var onDirty: MNAction? = null

    fun refresh()
    {
        onDirty?.run()
    }

    // Submitting needs an answer to every question shown.
    override fun updateSubmitEnabled()
    {
        isSubmitEnabled = answers.isNotEmpty() && answers.values.all { it.isNotBlank() }
        onDirty?.run()
    }

    // The keyboard hides before the member goes on.
    override fun onSubmitted(onComplete: MNAction)
    {
        ActionDispatcher(onComplete, this, 3).run()
    }
}
