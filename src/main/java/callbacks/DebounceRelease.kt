package callbacks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNDebouncer
import java.io.Serializable

// Unlocks the debouncer once the callee is done.
class DebounceRelease(val debouncer: MNDebouncer, val kind: Int) : MNAction, Serializable
{
    override fun runThrows()
    {
        debouncer.unlock()
    }
}
