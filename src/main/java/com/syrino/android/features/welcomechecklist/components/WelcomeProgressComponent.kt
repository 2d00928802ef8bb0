package com.syrino.android.features.welcomechecklist.components

import android.content.Context
import android.view.View
import android.widget.TextView
import app.clicks.IndexedClickListener
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.presenters.utils.SubscriptionHandler

/**
 * The welcome checklist's progress atop the main feed; a tap opens the checklist. A network
 * without a checklist (or a failed fetch) shows none.
 */
class WelcomeProgressComponent(handler: SubscriptionHandler, context: Context)
{
    val rootView = TextView(context).apply {
        visibility = View.GONE
        setPadding(0, 16, 0, 16)
        setOnClickListener(IndexedClickListener(6))
    }

    init
    {
        NetworkPresenter.getWelcomeChecklist(handler, MNConsumer { checklist ->
            rootView.text = context.getString(R.string.welcome_progress, checklist.items.count { it.completed }, checklist.items.size)
            if (checklist.items.isNotEmpty()) rootView.visibility = View.VISIBLE
        }, MNConsumer { })
    }

    companion object
}
