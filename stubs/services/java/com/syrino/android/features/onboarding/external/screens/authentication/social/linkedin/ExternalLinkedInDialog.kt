package com.syrino.android.features.onboarding.external.screens.authentication.social.linkedin

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.utils.DialogUtil

/**
 * Stand-in for LinkedIn's sign-in page (a sign-in service, not rebuilt here): it says that the
 * sign-in is not available and is dismissed with no token.
 */
class ExternalLinkedInDialog : DialogFragment()
{
    var authToken: String = ""
        private set

    private val onDismissListeners = mutableListOf<() -> Unit>()

    fun addOnDismissListener(listener: () -> Unit)
    {
        onDismissListeners += listener
    }

    fun show() = FragmentNavigator.showDialog(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(R.string.sign_in_unavailable)
            .setPositiveButton(android.R.string.ok, null).create()

    companion object
    {
        // The sign-in failed: the page closes and the error shows.
        @JvmStatic
        fun showLoginError(dialog: ExternalLinkedInDialog, error: CommandError)
        {
            dialog.dismissAllowingStateLoss()
            DialogUtil.showError(error)
        }
    }

    override fun onDismiss(dialog: DialogInterface)
    {
        super.onDismiss(dialog)
        onDismissListeners.forEach { it() }
    }
}
