package com.syrino.android.features.settings.fragments

import com.syrino.android.ui.fragments.MBFragment

// The privacy consent popup (not in the build): 1 keeps the consents for onboarding, 2 sends them.
class StrictPrivacyPopup : MBFragment()
{
    var isSubmitting: Boolean = false

    fun privacyMode(): Int = 2

    fun showsHostTerms(): Boolean = false
}
