package app.postactions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.webui.WebUiNavigator
import java.io.Serializable

/**
 * A choice of the single-versus-all-instances dialog for a recurring event: kind 8 edits this
 * instance only, 9 all of them, in the web editor.
 */
class InstanceChoiceAction(val post: PostCard, val kind: Int) : MNAction, Serializable
{
    override fun runThrows()
    {
        WebUiNavigator.inNetwork()
            .editEvent(post as EventCard)
            .withQueryParameters(mapOf("instances" to if (kind == 8) "single" else "all"))
            .show()
    }
}
