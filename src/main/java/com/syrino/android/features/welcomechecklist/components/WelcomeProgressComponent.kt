package com.syrino.android.features.welcomechecklist.components

import android.content.Context
import android.view.View
import android.widget.TextView
import app.clicks.IndexedClickListener
import app.handlers2.MultiCaseAction
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.bottom.MainFragment

/**
 * The welcome checklist's progress atop the main feed, from Network.welcomeChecklist (fetched by
 * MultiCaseAction 17 while it is empty); a tap opens the checklist. A network without a checklist
 * (or a failed fetch) shows none.
 */
class WelcomeProgressComponent(fragment: MainFragment, context: Context)
{
    val rootView = TextView(context).apply {
        visibility = View.GONE
        setPadding(0, 16, 0, 16)
        setOnClickListener(IndexedClickListener(6))
    }

    init
    {
        val checklist = Network.current().welcomeChecklist
        val render = MNAction {
            rootView.text = context.getString(R.string.welcome_progress, checklist.steps.count { it.completed }, checklist.steps.size)
            if (!checklist.isEmpty()) rootView.visibility = View.VISIBLE
        }
        checklist.onProgress = render
        render.run()
        MultiCaseAction(Network.current(), fragment, 17).run()
    }

    companion object
}
