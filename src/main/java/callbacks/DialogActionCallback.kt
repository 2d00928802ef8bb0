package callbacks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.contexts.MBApplication
import java.io.Serializable

/**
 * Shared action run when an error dialog is dismissed; [kind] selects what follows the failure.
 */
class DialogActionCallback(
    val kind: Int
) : MNAction, Serializable
{
    override fun runThrows()
    {
        when (kind)
        {
            // The screen that failed has nothing to show, so leaving the dialog leaves it too; with
            // no screen pushed this does nothing.
            27 -> MBApplication.mainActivity.supportFragmentManager.popBackStack()
        }
    }
}
