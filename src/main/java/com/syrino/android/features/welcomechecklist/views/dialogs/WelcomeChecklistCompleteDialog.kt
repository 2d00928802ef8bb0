package com.syrino.android.features.welcomechecklist.views.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.clicks.MultiCaseFunction
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction

/**
 * Tells the member they have finished the welcome checklist; Done runs its "dismiss" argument.
 */
class WelcomeChecklistCompleteDialog : DialogFragment()
{
    // The "dismiss" argument, or an action that does nothing (MultiCaseFunction 9).
    private val dismissAction by lazy { MultiCaseFunction(this, 9).invoke() as MNAction }

    // The argument under key, or fallback when the dialog was given none.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getArgumentSafe(key: String, fallback: T): T = arguments?.get(key) as T? ?: fallback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.welcome_checklist_complete_message)
            .setPositiveButton(R.string.welcome_checklist_complete_done) { _, _ -> dismissAction.run() }
            .create()
}
