package com.syrino.android.features.notifications.screens

import androidx.lifecycle.ViewModelProvider
import app.screens.ScreenActionThunk
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.NotificationData
import com.syrino.android.features.notifications.NotificationsFragmentModel
import com.syrino.android.ui.fragments.TitledListFragment

/**
 * The current member's notifications, newest first; the title's Settings button opens the
 * notification settings (ScreenActionThunk 4).
 */
class NotificationFragment : TitledListFragment()
{
    // Its factory is ScreenActionThunk 5.
    private val model: NotificationsFragmentModel by lazy {
        ViewModelProvider(this, ScreenActionThunk(5).invoke() as ViewModelProvider.Factory)[NotificationsFragmentModel::class.java]
    }

    override fun bind()
    {
        header.model.setPrimaryRightTextButton(R.string.settings_title, MNConsumer { ScreenActionThunk(4).invoke() })
        header.model.markDirty()
        model.notifications?.let { show(it) } ?: show(getString(R.string.notifications_title))
        NetworkPresenter.getNotifications(this, { model.notifications = it; show(it) },
                                          { show(getString(R.string.notifications_title), body = it.message) })
    }

    private fun show(notifications: ListData<NotificationData>) =
        show(getString(R.string.notifications_title), body = if (!notifications.isNotEmpty()) getString(R.string.notifications_none) else "",
             lines = notifications.items.map { Line(it.text) })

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
