package com.syrino.android.ui.components.recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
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
        // The members directory's list, paged through loader.
        fun create(scope: CoroutineScope, loader: PeopleExplorerLoader, context: Context): ComponentAdapter = PeopleExplorerAdapter(loader, context)

        // A list whose rows are all in one page: a row an item, filled by the binders registered.
        @Suppress("UNCHECKED_CAST")
        fun create(scope: CoroutineScope, model: SimpleIndexablePageableModel<*>, context: Context): ComponentAdapter = object : ComponentAdapter()
        {
            override fun getItemCount(): Int = model.items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(FrameLayout(context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                componentBinders.forEach { (it as ComponentBinder<ViewGroup, Any?>).populateComponent(holder.itemView as ViewGroup, model.items[position]) }
        }
        // A page's result told to responder, whose answer (pages remain) comes back a Boolean.
        @Suppress("UNCHECKED_CAST")
        fun pageResponder(responder: MNResponder<Boolean, PaginationResult>): MNResponder<Any?, Any?> =
            BooleanResponderAdapter(responder, 0) as MNResponder<Any?, Any?>
    }
}

// A row a member that pageLoader brought in, then filled by the binders registered (with its
// position); while more may come, a last empty row asks for the next page once shown.
class PeopleExplorerAdapter(val pageLoader: PeopleExplorerLoader, private val context: Context) : LegacyComponentAdapter()
{
    private var loading = false

    init
    {
        loader = { onLoaded, onError -> pageLoader.load(true, onLoaded, onError) }
    }

    override fun getItemCount(): Int = pageLoader.members.size + if (pageLoader.hasMore) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(context).apply { setPadding(0, 16, 0, 16) }) {}

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        val member = pageLoader.members.getOrNull(position)
        (holder.itemView as TextView).text = member?.let { context.getString(R.string.member_line, it.name, it.city, it.points) }
        if (member != null) return componentBinders.forEach { (it as ComponentBinder<View, Int>).populateComponent(holder.itemView, position) }
        if (loading) return
        loading = true
        // A page that fails leaves the row: a pull tries again.
        pageLoader.load(false, MNConsumer { loading = false; notifyDataSetChanged() }, MNConsumer { loading = false })
    }
}
