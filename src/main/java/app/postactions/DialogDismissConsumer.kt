/*
 * Ends a dialog-driven flow by marking a shared boolean ref as dismissed, unlocking and dismissing
 * the dialog, then forwarding the received optional unchanged to the delegate; every mode value
 * runs these same four steps.
 */
package app.postactions

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.callbacks.MNOptional
import com.syrino.android.ui.dialogs.SmallDialog

import java.io.Serializable

import kotlin.jvm.internal.Ref

class DialogDismissConsumer(
    val dismissed: Ref.BooleanRef,
    val dialog   : SmallDialog,
    val delegate : MNConsumer<MNOptional<*>>,
    val mode     : Int

) : MNConsumer<MNOptional<*>>, Serializable
{
    override fun acceptThrows(optional: MNOptional<*>) {
        when(this.mode) {
            0 -> {
                // The ref is set before the dialog closes and before the delegate runs, so
                // anything those steps trigger already reads it as true.
                this.dismissed.element = true
                this.dialog.enableDismiss(true)
                this.dialog.dismiss()
                this.delegate.accept(optional)
            }
            
            else -> {
                this.dismissed.element = true
                this.dialog.enableDismiss(true)
                this.dialog.dismiss()
                this.delegate.accept(optional)
            }
        }
    }
}
