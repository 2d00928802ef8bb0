/*
 * Handles the outcome of one step of an error or payment resolution, chosen by caseIndex. Indexes
 * 0 to 5 receive that step's own CommandError, log it, and then report the stored original error
 * to the callback, so in those branches the caller sees the error that started the resolution. Any
 * other index expects a Boolean, closes the loading dialog and reports the stored error only on
 * false.
 */
package app.async

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.dialogs.LoadingDialog
import timber.log.Timber
import java.io.Serializable

// Reports the original error to the callback when an error resolution step fails.
class ResolutionFailureConsumer(val callback: MNConsumer<Any?>?,
                                val error: CommandError,
                                val caseIndex: Int) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(result: Any?)
    {
        when(this.caseIndex)
        {
            0 ->
            {
                val error = result as CommandError
                Timber.w("Payment Resolution Failed: Network Fetch Failed: ${error.message}")
                // The local error shadows the field, so this.error is needed to pass the stored
                // error rather than the step's own.
                MNCallback.safeInvoke(callback, this.error)
            }

            1 ->
            {
                val error = result as CommandError
                Timber.w("Payment Resolution Failed: Space Fetch Failed: ${error.message}")
                MNCallback.safeInvoke(callback, this.error)
            }

            2 ->
            {
                val error = result as CommandError
                Timber.w("Error Resolution Failed: Network Fetch Failed: ${error.message}")
                MNCallback.safeInvoke(callback, this.error)
            }

            3 ->
            {
                val error = result as CommandError
                Timber.w("Payment Resolution Failed: User Fetch Failed: ${error.message}")
                MNCallback.safeInvoke(callback, this.error)
            }

            4 ->
            {
                val error = result as CommandError
                Timber.w("Error Resolution Failed: Diagnose Failed: ${error.message}")
                MNCallback.safeInvoke(callback, this.error)
            }

            5 ->
            {
                val error = result as CommandError
                Timber.w("Payment Resolution Failed: User Fetch Failed: ${error.message}")
                MNCallback.safeInvoke(callback, this.error)
            }

            else ->
            {
                // No local shadows the field here, so error below is the stored CommandError; a
                // true result closes the dialog without invoking the callback.
                val success = result as Boolean

                LoadingDialog.close()
                if (!success)
                {
                    MNCallback.safeInvoke(callback, error)
                }
            }
        }
    }
}
