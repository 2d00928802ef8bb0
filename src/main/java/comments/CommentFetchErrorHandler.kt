package comments

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.ui.utils.DialogUtil

// A comment's replies failed to load: the comment takes taps again and the error shows.
class CommentFetchErrorHandler(val component: CommentComponent, val kind: Int) : MNConsumer<CommandError>
{
    override fun acceptThrows(error: CommandError)
    {
        component.model.markIdle()
        DialogUtil.showError(error)
    }
}
