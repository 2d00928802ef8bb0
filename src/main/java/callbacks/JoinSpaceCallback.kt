package callbacks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.ui.utils.DialogUtil

// The member joins the owning space; once joined, the space shown comes as its member sees it and
// the live room opens, and a refusal is shown.
class JoinSpaceCallback(val liveSpace: LiveSpace, val space: OwnableSpace, val kind: Int) : MNAction
{
    override fun runThrows() = space.join(null, MNAction {
        (FragmentNavigator.getCurrentFragment() as? FlexSpaceFragment)?.onJoined()
        LiveBroadcastActivity.start(liveSpace, space)
    }, MNConsumer { DialogUtil.showError(it) })
}
