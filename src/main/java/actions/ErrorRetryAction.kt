package actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.external.screens.forgotpassword.ExternalForgotPasswordSendingFragment

// Retries the forgot-password send after its error (not reached in this build).
class ErrorRetryAction(val fragment: ExternalForgotPasswordSendingFragment, val kind: Int) : MNAction
{
    override fun runThrows() = fragment.send()
}
