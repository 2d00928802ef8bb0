package app.dispatch2

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.models.utils.ToastUtil

// Shows an error as a toast (not reached in this build).
class ErrorToastRunnable(val error: Throwable, val kind: Int) : MNAction
{
    override fun runThrows() = ToastUtil.showDefault(error.message.orEmpty())
}
