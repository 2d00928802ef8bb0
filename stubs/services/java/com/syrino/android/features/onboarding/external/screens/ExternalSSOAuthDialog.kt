package com.syrino.android.features.onboarding.external.screens

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString

/**
 * Stand-in for a network's single sign-on page (a sign-in service, not rebuilt here): it says that
 * the sign-in is not available and is dismissed with an empty result.
 */
class ExternalSSOAuthDialog : DialogFragment()
{
    private var title: String = ""
    private val onDismissListeners = mutableListOf<(String) -> Unit>()

    fun addOnDismissListener(listener: (String) -> Unit)
    {
        onDismissListeners += listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(R.string.sign_in_unavailable)
            .setPositiveButton(android.R.string.ok, null).create()

    override fun onDismiss(dialog: DialogInterface)
    {
        super.onDismiss(dialog)
        onDismissListeners.forEach { it("") }
    }

    companion object
    {
        @JvmStatic
        fun create(title: MNString, authUrl: String) = ExternalSSOAuthDialog().apply { this.title = title.text }
    }
}
