package callbacks3

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.utils.IntercomUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable
import timber.log.Timber

/**
 * Shared error consumer of background requests; [kind] selects how the failure is reported.
 */
class SubscriptionErrorConsumer(
    val kind: Int
) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(param: Any?)
    {
        when (kind)
        {
            // The member's first use of support is saved: the messenger opens.
            6 ->
            {
                LoadingDialog.close()
                IntercomUtil.client.present()
            }
            // Nobody waits on the device token registration, so its failure is only logged.
            12 -> Timber.w(param as CommandError, "Could not register the device token")
        }
    }
}
