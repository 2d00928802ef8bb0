package app.callbacks.debounce

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNDebouncer
import java.io.Serializable

/**
 * The handle a debounced action gets: running it frees the debouncer for the next tap.
 */
class DebounceRelease(val debouncer: MNDebouncer, val kind: Int) : MNAction, Serializable
{
    override fun runThrows()
    {
        debouncer.unlock()
    }
}
