package com.syrino.android.features.onboarding.external.screens.forgotpassword

import com.syrino.android.ui.fragments.MBFragment

/**
 * Sends the forgot-password mail (not reached in this build).
 */
class ExternalForgotPasswordSendingFragment : MBFragment()
{
    fun send()
    {
    }
}
