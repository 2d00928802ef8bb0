package com.syrino.android.features.migration.screens

import com.syrino.android.ui.fragments.MBFragment

// Tells that a verification email was sent (not reached in this build).
class SentVerifyEmailPopup : MBFragment()
{
    companion object
}
