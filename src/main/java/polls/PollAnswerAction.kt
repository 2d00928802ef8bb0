package polls

import com.syrino.android.app.callbacks.MNAction

// What follows a poll answer or a comment's option (their screens are not in the build); kind 3
// goes on with the action in fourth.
class PollAnswerAction(val first: Any?, val second: Any?, val kind: Int, val fourth: Any?) : MNAction
{
    override fun runThrows()
    {
        if (kind == 3) (fourth as MNAction).run()
    }
}
