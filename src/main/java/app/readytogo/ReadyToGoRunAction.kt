/*
 * Modes 0 and 1 cast the dialog's menuLiveData value to MNAction and run it, so a null or
 * non-action value throws. Any other mode calls dismiss, passing a new mode-0 instance of this
 * class.
 */
package app.readytogo

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.live.views.dialogs.ReadyToGoDialog
import java.io.Serializable

class ReadyToGoRunAction(val dialog: ReadyToGoDialog, val mode: Int) : MNAction, Serializable {
    override fun runThrows() {
        when (mode) {
            1 -> {
                (dialog.menuLiveData.value as MNAction).run()
            }
            0 -> {
                (dialog.menuLiveData.value as MNAction).run()
            }
            else -> {
                dialog.dismiss(ReadyToGoRunAction(dialog, 0))
            }
        }
    }
}
