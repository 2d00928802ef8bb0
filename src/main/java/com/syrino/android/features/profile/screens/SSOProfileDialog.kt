package com.syrino.android.features.profile.screens

import android.app.AlertDialog
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication

/**
 * Tells a member of a single sign-on network that their profile is edited with the sign-on
 * service, which isn't reachable from here.
 */
class SSOProfileDialog private constructor(private val cancelable: Boolean)
{
    fun show()
    {
        AlertDialog.Builder(MBApplication.getMainActivity())
            .setMessage(R.string.sso_profile_locked)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.okay, null)
            .show()
    }

    companion object
    {
        @JvmStatic
        fun create(cancelable: Boolean) = SSOProfileDialog(cancelable)
    }
}
