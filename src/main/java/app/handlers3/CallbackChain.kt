/*
 * Serializable action that closes the loading dialog and then follows one of two sequences fixed
 * when it is built. The argument order chooses the constructor, and through it the mode, because
 * both constructors take the same two types.
 */
package app.handlers3

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable

class CallbackChain : MNAction, Serializable {
  val action: MNAction?
  val consumer: MNConsumer<Any?>?

  // Set by the constructor used: 1 reports a more-menu result, 0 confirms and then runs the action
  val mode: Int

  constructor(action: MNAction?, consumer: MNConsumer<Any?>?) {
    this.action = action
    this.consumer = consumer
    this.mode = 1
  }

  constructor(consumer: MNConsumer<Any?>?, action: MNAction?) {
    this.action = action
    this.consumer = consumer
    this.mode = 0
  }

  override fun runThrows() {
    when (mode) {
      0 -> {
        LoadingDialog.close()
        // Mode 0 needs both fields to be non-null, and the consumer receives true before the
        // action runs.
        consumer!!.accept(true)
        action!!.run()
      }
      else -> {
        LoadingDialog.close()
        MNCallback.safeInvoke(action)
        MNCallback.safeInvoke(consumer, MoreMenuResult.create(8))
      }
    }
  }
}
