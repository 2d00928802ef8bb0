package app.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.data.StickyNavigationDestination
import com.syrino.android.app.network.CommandError
import timber.log.Timber
import java.io.Serializable

/**
 * An action that continues the landing once the network's navigation has loaded; kind says what
 * the four slots hold.
 */
class DispatchActionCallback(
        val kind: Int,
        val first: Any?,
        val second: Any?,
        val third: Any?,
        val fourth: Any?
) : MNAction, Serializable
{
    @Suppress("UNCHECKED_CAST")
    override fun runThrows()
    {
        when (kind)
        {
            // (network, container, landed, failed): the network's default landing opens.
            5 ->
            {
                Timber.d("Opening the default landing of ${(first as Network).name}")
                (second as MainContainerFragment).openDefaultLanding(third as MNAction)
            }
            // (container, destination, landed, failed): the stored space opens when the network
            // still offers it, else the default landing.
            6 ->
            {
                val fragment = first as MainContainerFragment
                val destination = second as StickyNavigationDestination
                if (destination.spaceId in Network.current().navigation.spaceIds)
                {
                    fragment.openSpace(destination.spaceId, third as MNAction, fourth as MNConsumer<in CommandError>,
                                       destination.selectedFeature)
                }
                else
                {
                    Timber.w("Stored space ${destination.spaceId} is no longer offered")
                    fragment.openDefaultLanding(third as MNAction)
                }
            }
            else -> throw IllegalArgumentException("Unknown DispatchActionCallback kind: $kind")
        }
    }
}
