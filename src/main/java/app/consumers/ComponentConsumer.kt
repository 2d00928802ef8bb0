package app.consumers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.recycler.RecyclerComponent
import java.io.Serializable

/**
 * A list's forced refresh ended: its refresh indicator stops.
 */
class ComponentConsumer(val recycler: RecyclerComponent, val kind: Int) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(value: Any?)
    {
        recycler.toggleRecyclerRefreshing(false)
    }
}
