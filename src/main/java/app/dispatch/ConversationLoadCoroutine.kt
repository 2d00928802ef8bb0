package app.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import java.io.Serializable

/**
 * What runs again or next after a load; kind 0: the coursework's retry runs its load again.
 * Kinds 4 (child comments loaded) and 9 (the RSVP's continuation) have no owner in this build.
 */
class ConversationLoadCoroutine(val kind: Int, val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) : MNAction, MNConsumer<Any?>, Serializable
{
    override fun runThrows()
    {
        if (kind == 0) (third as MNAction).run()
    }

    override fun acceptThrows(data: Any?)
    {
    }
}
