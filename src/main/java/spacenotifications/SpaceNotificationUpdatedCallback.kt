package spacenotifications

import com.syrino.android.app.callbacks.MNAction
import java.io.Serializable
import timber.log.Timber

// A space's notification setting was saved.
class SpaceNotificationUpdatedCallback(val spaceId: Long, val value: Boolean) : MNAction, Serializable
{
    override fun runThrows()
    {
        Timber.d("Notifications of space %d: %b", spaceId, value)
    }
}
