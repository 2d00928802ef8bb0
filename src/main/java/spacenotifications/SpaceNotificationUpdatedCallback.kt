package spacenotifications

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.settings.fragments.SettingsNotificationsFragment
import java.io.Serializable
import timber.log.Timber

// A space's notification setting was saved: the settings screen shows it.
class SpaceNotificationUpdatedCallback(val spaceId: Long, val value: Boolean) : MNAction, Serializable
{
    override fun runThrows()
    {
        Timber.d("Notifications of space %d: %b", spaceId, value)
        SettingsNotificationsFragment.reloadSettings(false)
    }
}
