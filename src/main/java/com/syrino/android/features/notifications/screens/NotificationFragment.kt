package com.syrino.android.features.notifications.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.extensions.addText
import com.syrino.android.ui.fragments.MBFragment

/**
 * The current member's notifications, newest first.
 */
class NotificationFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_titled_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        ViewCompat.requireViewById<TextView>(view, R.id.titled_list_title).setText(R.string.notifications_title)
        val message = ViewCompat.requireViewById<TextView>(view, R.id.titled_list_message)
        val items = ViewCompat.requireViewById<LinearLayout>(view, R.id.titled_list_items)
        NetworkPresenter.getNotifications(this, { notifications ->
            if (!notifications.isNotEmpty()) message.setText(R.string.notifications_none)
            notifications.items.forEach { items.addText(it.text) }
        }, { message.text = it.message })
    }

    // The compose form of the screen (not reached in this build).
    @Composable
    fun Screen(content: @Composable () -> Unit)
    {
        content()
    }

    @Composable
    fun Content(scope: BoxScope)
    {
    }

    @Composable
    fun TitleComponentSlot()
    {
    }

    companion object
}
