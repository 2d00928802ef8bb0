package gestures

import com.syrino.android.app.callbacks.MNAction

// The bundle carousel stopped scrolling (its plan screen is not in the build).
class ScrollStopAction(val fragment: Any, val kind: Int) : MNAction
{
    override fun runThrows()
    {
    }
}
