package app.feed.dispatch

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.feed.shared.FeedComposite

/**
 * A feed's forced refresh loaded: its refresh indicator stops.
 */
class FeedRefreshCallback(val composite: FeedComposite, val kind: Int) : MNConsumer<Any?>
{
    override fun acceptThrows(value: Any?)
    {
        composite.recyclerComponent.toggleRecyclerRefreshing(false)
    }
}
