package pager

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.detail.comments.components.CommentPagerComponent
import com.syrino.android.ui.utils.DialogUtil

// A comment page failed to load: the pager takes taps again and the error shows.
class PagerErrorConsumer(val component: CommentPagerComponent, val kind: Int) : MNConsumer<CommandError>
{
    override fun acceptThrows(error: CommandError)
    {
        component.model.markIdle()
        DialogUtil.showError(error)
    }
}
