package comments

import app.callbacks.dispatch.ActionConsumer
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.detail.comments.components.CommentComponent

// A comment's replies failed to load: the comment takes taps again and the error shows.
class CommentFetchErrorHandler(val component: CommentComponent, val kind: Int) : MNConsumer<CommandError>
{
    override fun acceptThrows(error: CommandError)
    {
        ActionConsumer(1, MNAction { component.model.markIdle() }).accept(error)
    }
}
