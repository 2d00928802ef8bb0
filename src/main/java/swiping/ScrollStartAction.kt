package swiping

import com.syrino.android.app.callbacks.MNAction

// The bundle carousel started scrolling (its plan screen is not in the build).
class ScrollStartAction(val fragment: Any, val kind: Int) : MNAction
{
    override fun runThrows()
    {
    }
}
