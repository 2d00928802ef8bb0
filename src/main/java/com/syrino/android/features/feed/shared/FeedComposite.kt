package com.syrino.android.features.feed.shared

import app.callbacks.switching.ConsumerDispatcher
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.components.recycler.RecyclerComponent

/**
 * A feed's list, with its pull-to-refresh indicator: a pull loads the rows again (ConsumerDispatcher 23).
 */
class FeedComposite(val recyclerComponent: RecyclerComponent, val componentAdapter: LegacyComponentAdapter)
{
    init
    {
        recyclerComponent.recyclerView.adapter = componentAdapter
        recyclerComponent.onRefresh = ConsumerDispatcher(recyclerComponent, this, 23)
    }
}
