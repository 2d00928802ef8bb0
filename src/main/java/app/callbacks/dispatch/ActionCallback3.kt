package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * What runs after a flex space's join succeeded: the join button is idle again.
 */
class ActionCallback3(val target: Any, val model: BaseComponentModel<*>, val kind: Int) : MNAction
{
    override fun runThrows()
    {
        model.markIdle()
    }
}
