package delay

import com.syrino.android.app.callbacks.MNAction

/**
 * What a screen runs after a delay; kind names it.
 */
class DelayedAction(val target: Any, val kind: Int) : MNAction
{
    override fun runThrows()
    {
    }
}
