package com.syrino.android.ui.components.recycler

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.features.peopleexplorer.models.PeopleExplorerLoader
import kotlinx.coroutines.CoroutineScope

/**
 * A list of components; rows before firstDataItemIndex are headers.
 */
abstract class ComponentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    open val firstDataItemIndex: Int = 0

    companion object
    {
        // The members directory's list (not reached in this build): an adapter with no rows yet.
        fun create(scope: CoroutineScope, loader: PeopleExplorerLoader, context: Context): ComponentAdapter = LegacyComponentAdapter()
    }
}
