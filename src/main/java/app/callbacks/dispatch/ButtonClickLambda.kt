package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import java.io.Serializable

// Runs the action whatever it is given.
class ButtonClickLambda(val kind: Int, val action: MNAction) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(value: Any?)
    {
        action.run()
    }
}
