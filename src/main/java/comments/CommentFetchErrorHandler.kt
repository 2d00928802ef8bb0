package comments

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.detail.comments.components.CommentComponent

// A comment's replies failed to load: the comment takes taps again.
class CommentFetchErrorHandler(val component: CommentComponent, val kind: Int) : MNConsumer<CommandError>
{
    override fun acceptThrows(error: CommandError)
    {
        component.model.markIdle()
    }
}
