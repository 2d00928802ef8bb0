/*
 * Handles a failed load of an event's other instance by closing the loading dialog and then
 * showing the command error.
 */
package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.feed.components.events.EventComposite
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

// An event's other instance could not be loaded.
class EventInstanceErrorCallback(val composite: EventComposite, val kind: Int) : MNConsumer<CommandError>, Serializable
{
    override fun acceptThrows(error: CommandError)
    {
        // The loading dialog is closed here too, as on the success path in
        // EventInstanceLoadedCallback.
        LoadingDialog.close()
        DialogUtil.showError(error)
    }
}
