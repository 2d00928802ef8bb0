package com.syrino.android.features.feed.shared

import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.components.recycler.RecyclerComponent

/**
 * A feed's list, with its pull-to-refresh indicator.
 */
class FeedComposite(val recyclerComponent: RecyclerComponent)
{
    val componentAdapter = LegacyComponentAdapter()
}
