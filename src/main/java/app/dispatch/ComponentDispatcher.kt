package app.dispatch

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.flexspaces.fragments.FlexSpaceCollectionFragment

/**
 * What runs when a component's work ended (target's kind).
 */
class ComponentDispatcher(val target: Any, val kind: Int) : MNConsumer<Any?>
{
    override fun acceptThrows(value: Any?)
    {
        when (kind)
        {
            // A collection fetched again: its rows are redrawn by its adapter, its indicator stops.
            11 -> (target as FlexSpaceCollectionFragment).recyclerComponent.toggleRecyclerRefreshing(false)
        }
    }
}
