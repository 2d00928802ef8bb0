package polls

import app.handlers3.CommandErrorHandler
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.chat.fragments.ConversationErrorHandler
import com.syrino.android.features.detail.comments.components.CommentModel
import com.syrino.android.features.feed.screens.CommentAdapter
import com.syrino.android.features.feed.screens.PostDetailFragment

// What follows a poll answer or a comment's option: kind 3 goes on with the action in fourth;
// kind 17 deletes the comment (second) of the post detail (first) and takes it off the list
// (fourth), or shows why the server refused.
class PollAnswerAction(val first: Any?, val second: Any?, val kind: Int, val fourth: Any?) : MNAction
{
    override fun runThrows()
    {
        if (kind == 3) (fourth as MNAction).run()
        if (kind == 17)
        {
            val fragment = first as PostDetailFragment
            val commentId = (second as CommentModel).comment.id
            NetworkPresenter.deleteComment(fragment, commentId, MNAction {
                fragment.postDetail.removeComment(commentId)
                (fourth as CommentAdapter).notifyDataSetChanged()
                fragment.refreshContent()
            }, CommandErrorHandler(22, ConversationErrorHandler(24)))
        }
    }
}
