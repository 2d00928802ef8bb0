package app.postactions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import java.io.Serializable

// A request's success consumer that runs an action, whatever value the request gave; kind is the
// caller's case (0 for all so far).
class RunActionConsumer(val kind: Int, val action: MNAction) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(value: Any?)
    {
        action.run()
    }
}
