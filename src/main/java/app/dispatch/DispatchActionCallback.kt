package app.dispatch

import com.syrino.android.app.callbacks.MNAction
import java.io.Serializable

// (Minimal version for ActionDispatcher: an action; H6 writes the real one.)
class DispatchActionCallback(private val action: MNAction) : MNAction, Serializable
{
    override fun runThrows()
    {
        action.run()
    }
}
