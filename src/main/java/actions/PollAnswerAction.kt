package actions

import app.navigation.landing.ResultActionConsumer
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.bottom.containers.MainContainerFragment
import com.syrino.android.app.navigation.commands.NavigateToFlexSpaceCollection
import com.syrino.android.app.navigation.data.StickyNavigationDestination
import timber.log.Timber
import java.io.Serializable

/**
 * An action that continues with a result held in its slots; kind says which.
 */
class PollAnswerAction(
        val first: Any?,
        val second: Any?,
        val kind: Int,
        val action: MNAction
) : MNAction, Serializable
{
    override fun runThrows()
    {
        when (kind)
        {
            // (destination, container): the stored collection opens when the network still offers
            // it, else the default landing; a failed opening is logged and the landing goes on.
            19 ->
            {
                val destination = first as StickyNavigationDestination
                val fragment = second as MainContainerFragment
                if (Network.current().navigation.collections.any { it.id == destination.collectionId })
                {
                    NavigateToFlexSpaceCollection(destination.collectionId, action, ResultActionConsumer(5, action))
                        .sendNavigationCommand()
                }
                else
                {
                    Timber.w("Stored collection ${destination.collectionId} is no longer offered")
                    fragment.openDefaultLanding(action)
                }
            }
            else -> throw IllegalArgumentException("Unknown PollAnswerAction kind: $kind")
        }
    }
}
