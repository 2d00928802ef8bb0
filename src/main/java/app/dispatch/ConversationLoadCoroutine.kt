package app.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.feed.screens.CommentAdapter
import java.io.Serializable

/**
 * What runs again or next after a load; kind 0: the coursework's retry runs its load again; kind 4:
 * a comment's replies loaded, the comment takes taps again and the list shows them. Kind 9 (the
 * RSVP's continuation) has no owner in this build.
 */
class ConversationLoadCoroutine(val kind: Int, val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) : MNAction, MNConsumer<Any?>, Serializable
{
    override fun runThrows()
    {
        if (kind == 0) (third as MNAction).run()
        if (kind == 4)
        {
            (first as CommentComponent).model.markIdle()
            (second as CommentAdapter).notifyDataSetChanged()
        }
    }

    override fun acceptThrows(data: Any?)
    {
    }
}
