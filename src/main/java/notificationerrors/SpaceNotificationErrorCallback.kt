package notificationerrors

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.settings.fragments.SettingsNotificationsFragment
import java.io.Serializable
import timber.log.Timber

// A space's notification setting could not be saved: the settings screen shows the saved one again.
class SpaceNotificationErrorCallback(val spaceId: Long, val kind: Int) : MNConsumer<CommandError>, Serializable
{
    override fun acceptThrows(error: CommandError)
    {
        Timber.w("Could not update the notifications of space %d: %s", spaceId, error.message)
        SettingsNotificationsFragment.reloadSettings(false)
    }
}
