/*
 * create stores a dismiss action in the arguments under "dismiss", and completeAction reads it
 * back lazily, or null if absent. The done button wraps the message view's current text in a
 * LegacyTextModel and passes it to DispatchingConsumer case 24.
 */
package com.syrino.android.features.welcomechecklist.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import callbacks.DispatchingConsumer
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.LegacyTextModel
import com.syrino.android.ui.fragments.MBFragment
import java.io.Serializable

/**
 * Tells the member they have finished the welcome checklist; its button runs the action it was
 * created with.
 */
class WelcomeChecklistCompleteFragment : MBFragment()
{
    /**
     * This is a Lazy rather than a delegated property, so callers read .value. The first read
     * calls requireArguments, which throws on an instance whose arguments were never set, such as
     * one not made by create.
     */
    val completeAction = lazy { requireArguments().getSerializable(ARG_DISMISS) as MNAction? }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_welcome_checklist_complete, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val message = ViewCompat.requireViewById<TextView>(view, R.id.welcome_checklist_complete_message)
        ViewCompat.requireViewById<Button>(view, R.id.welcome_checklist_complete_done).setOnClickListener {
            DispatchingConsumer(this, 24).accept(LegacyTextModel(message.text.toString()))
        }
    }

    companion object
    {
        private const val ARG_DISMISS = "dismiss"

        // The action must be Serializable, as the app's actions are.
        @JvmStatic
        fun create(dismiss: MNAction) = WelcomeChecklistCompleteFragment().apply {
            // The cast throws ClassCastException when the action is not Serializable. Storing the
            // action in the arguments keeps it when the fragment is recreated.
            arguments = bundleOf(ARG_DISMISS to dismiss as Serializable)
        }
    }
}
