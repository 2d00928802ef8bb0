/*
 * Fetches the welcome checklist through NetworkPresenter.getWelcomeChecklist. On success it writes
 * a done-of-total count into the progress text and adds one ChecklistItemComponent row per item;
 * on failure the progress text shows the error message. Each resume and each pause sends a show or
 * a hide checklist event from lifecycleScope.
 */
package com.syrino.android.features.welcomechecklist.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import callbacks2.HideChecklistEventSender
import callbacks2.ShowChecklistEventSender
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItem
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemModel
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.launch

/**
 * The network's welcome checklist: the steps for a new member, each marked done or not.
 */
class WelcomeChecklistFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_welcome_checklist, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val progress = ViewCompat.requireViewById<TextView>(view, R.id.welcome_checklist_progress)
        val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.welcome_checklist_items)
        // The count arguments come from the items; for example, 5 items with 2 completed give 2
        // and 5. Rows are only appended, never cleared. They don't pile up because each view
        // creation starts from a freshly inflated layout.
        NetworkPresenter.getWelcomeChecklist(
                this,
                MNConsumer { checklist ->
                    progress.text = getString(R.string.welcome_checklist_progress,
                                              checklist.items.count { it.completed }, checklist.items.size)
                    // Each step is a checklist row, which a tap ticks.
                    checklist.items.forEach { item ->
                        val row = TextView(requireContext()).apply { setPadding(0, 8, 0, 8) }
                        // Each row gets its own model and ChecklistItem, so ticking one row
                        // changes no other.
                        val component = ChecklistItemComponent(ChecklistItemModel(ChecklistItem(item.title)), row)
                        // Rows start not complete, so only completed items need this call.
                        // updateProgress sets isComplete and marks the row's model dirty.
                        if (item.completed) component.model.item.updateProgress(component, true)
                        items.addView(row)
                    }
                },
                MNConsumer { progress.text = it.message }
                                            )
    }

    // The app hears when the checklist shows and hides.
    override fun onResume()
    {
        super.onResume()
        // Launched in lifecycleScope, so the send is cancelled if the fragment is destroyed before
        // it finishes.
        lifecycleScope.launch { ShowChecklistEventSender(this@WelcomeChecklistFragment).send() }
    }

    override fun onPause()
    {
        super.onPause()
        // Sent on every pause, so each show event from onResume is followed by a hide when the
        // screen leaves the foreground.
        lifecycleScope.launch { HideChecklistEventSender(this@WelcomeChecklistFragment).send() }
    }

    companion object
    {
        @JvmStatic
        fun create(): WelcomeChecklistFragment = WelcomeChecklistFragment()
    }
}
