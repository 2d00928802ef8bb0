package callbacks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.features.live.context.LiveBroadcastActivity

// Once the member joined the owning space, the live room opens (not reached in this build).
class JoinSpaceCallback(val liveSpace: LiveSpace, val space: OwnableSpace, val kind: Int) : MNAction
{
    override fun runThrows() = LiveBroadcastActivity.start(liveSpace, space)
}
