package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.flexspaces.fragments.FlexSpaceFragment
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * What runs after a flex space's join succeeded (kind 8): the join button is idle again and the
 * screen shows the space as its member sees it.
 */
class ActionCallback3(val target: Any, val model: BaseComponentModel<*>, val kind: Int) : MNAction
{
    override fun runThrows()
    {
        model.markIdle()
        (target as FlexSpaceFragment).onJoined()
    }
}
