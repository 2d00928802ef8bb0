package com.syrino.android.ui.components.recycler

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.data.models.generic.SimpleIndexablePageableModel
import app.compose.lambdas.BooleanResponderAdapter
import com.syrino.android.app.callbacks.MNResponder
import com.syrino.android.features.peopleexplorer.models.PeopleExplorerLoader
import kotlinx.coroutines.CoroutineScope

/**
 * A list of components; rows before firstDataItemIndex are headers.
 */
abstract class ComponentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    open val firstDataItemIndex: Int = 0

    // What draws each row's component.
    val componentBinders = mutableListOf<Any>()

    fun registerComponentBinder(binder: Any)
    {
        componentBinders += binder
    }

    companion object
    {
        // The members directory's list (not reached in this build): an adapter with no rows yet.
        fun create(scope: CoroutineScope, loader: PeopleExplorerLoader, context: Context): ComponentAdapter = LegacyComponentAdapter()

        // A list whose rows are all in one page (not reached in this build).
        fun create(scope: CoroutineScope, model: SimpleIndexablePageableModel<*>, context: Context): ComponentAdapter = LegacyComponentAdapter()
        // A page's result told to responder, whose answer (pages remain) comes back a Boolean.
        @Suppress("UNCHECKED_CAST")
        fun pageResponder(responder: MNResponder<Boolean, PaginationResult>): MNResponder<Any?, Any?> =
            BooleanResponderAdapter(responder, 0) as MNResponder<Any?, Any?>
    }
}
