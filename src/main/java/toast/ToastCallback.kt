package toast

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import java.io.Serializable

/**
 * Shared action run when the member taps a styled toast; [kind] selects what the tap opens.
 */
class ToastCallback(@JvmField val kind: Int) : MNAction, Serializable
{
    override fun runThrows()
    {
        when (kind)
        {
            // The toast names the help pages: the tap opens them.
            3 -> AppUtil.launchBrowser(AppConfig.getHelpPageLink())
        }
    }
}
