package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import java.io.Serializable

/**
 * Shared action run when an error dialog is dismissed: it runs the action that the failed request's
 * caller gave, once the member has seen the error. [kind] tells which caller it is.
 */
class DialogActionCallback(
    @JvmField val kind: Int,
    @JvmField val action: MNAction,
) : MNAction, Serializable
{
    override fun runThrows()
    {
        when (kind)
        {
            // 13 and 14 both go on with the caller's action.
            else -> MNCallback.safeInvoke(action)
        }
    }
}
