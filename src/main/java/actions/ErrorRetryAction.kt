package actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.external.screens.forgotpassword.ExternalForgotPasswordSendingFragment

// Lets the forgot-password send be tried again after its error.
class ErrorRetryAction(val fragment: ExternalForgotPasswordSendingFragment, val kind: Int) : MNAction
{
    override fun runThrows()
    {
        fragment.retry()
    }
}
