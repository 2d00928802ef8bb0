/*
 * Passes a meeting result to ReadyToGoDialog.dismiss wrapped in a MultiCaseAction. Mode 0 expects
 * ChimeMeetingData and uses case 22; any other mode expects a CommandError and uses case 21. A
 * value of the wrong type throws a ClassCastException.
 */
package app.readytogo

import app.handlers2.MultiCaseAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.views.dialogs.ReadyToGoDialog
import java.io.Serializable

class ReadyToGoDismissConsumer(val dialog: ReadyToGoDialog, val mode: Int) : MNConsumer<Any>, Serializable {
    override fun acceptThrows(it: Any) {
        when (mode) {
            0 -> {
                dialog.dismiss(MultiCaseAction(dialog, it as ChimeMeetingData, 22))
            }
            else -> {
                dialog.dismiss(MultiCaseAction(dialog, it as CommandError, 21))
            }
        }
    }
}
