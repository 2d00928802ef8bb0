package pager

import app.callbacks2.ActionConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.detail.comments.components.CommentPagerComponent

// A comment page failed to load: the pager takes taps again and the error shows (ActionConsumer 17).
class PagerErrorConsumer(val component: CommentPagerComponent, val kind: Int) : MNConsumer<CommandError>
{
    override fun acceptThrows(error: CommandError)
    {
        ActionConsumer(component, kind).accept(error)
    }
}
