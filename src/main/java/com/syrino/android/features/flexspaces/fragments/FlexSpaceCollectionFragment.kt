/*
 * Lists the spaces of one collection under its name and refreshes them on a pull. onCreateView
 * stacks the titled header from TitledListFragment over a RecyclerComponent, and bind fills the
 * header. The adapter reads the collection's spaces on every call, and its loader replaces the
 * collection before reporting success, so the rows follow the newest fetch. A failure completes a
 * deferred whose value the loader passes to onError. create must set the collection before the
 * adapter is asked for its count.
 */
package com.syrino.android.features.flexspaces.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.switching.ConsumerDispatcher
import app.pagination.DeferredCompleter
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.space.CollectionData
import com.syrino.android.ui.components.recycler.LegacyComponentAdapter
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.fragments.TitledListFragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * A collection: its name and its spaces; a space opens when clicked. A pull on the list fetches the
 * collection again (ConsumerDispatcher 24).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class FlexSpaceCollectionFragment : TitledListFragment()
{
    /**
     * Set by create and replaced by each successful fetch in the adapter's loader.
     */
    private lateinit var collection: CollectionData

    // The list of spaces, with its pull-to-refresh indicator.
    lateinit var recyclerComponent: RecyclerComponent

    // A row a space; a forced refresh fetches the collection again.
    val componentAdapter = object : LegacyComponentAdapter()
    {
        // Reads the collection on every call rather than caching a count, so after a refresh the
        // list size matches the new collection.
        override fun getItemCount(): Int = collection.spaces.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                // 24 dp to pixels for the sides: at density 3.0 that is 72 px, while the top and
                // bottom stay at 16 raw pixels.
                val margin = (24 * resources.displayMetrics.density).toInt()
                setPadding(margin, 16, margin, 16)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
        {
            // The position indexes the current collection's spaces, which the count above was
            // taken from.
            val space = collection.spaces[position]
            (holder.itemView as TextView).text = space.name
            holder.itemView.setOnClickListener {
                // Navigates with the space's ID alone; every other argument is null, false or an
                // empty action.
                NavigateToSpace(space.id, null, null, null, null, null, false, MNAction { }, null).sendNavigationCommand()
            }
        }
    }.apply {
        // A failed fetch says why (ConsumerDispatcher 26), then the refresh ends as failed.
        loader = { onLoaded, onError ->
            val failure = CompletableDeferred<Any?>()
            failure.invokeOnCompletion { onError.accept(failure.getCompleted()) }
            NetworkPresenter.getCollection(this@FlexSpaceCollectionFragment, collection.id, MNConsumer {
                // Assigned before onLoaded so that the adapter already counts and binds the new
                // spaces when the list redraws.
                collection = it
                onLoaded.accept(it)
            }, ConsumerDispatcher(DeferredCompleter(failure, 1), this@FlexSpaceCollectionFragment, 26))
        }
    }

    // The name stays above the list, which scrolls and is pulled on its own.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Created here, so recyclerComponent is usable only once the view has been created.
        recyclerComponent = RecyclerComponent(inflater.context)
        recyclerComponent.recyclerView.adapter = componentAdapter
        recyclerComponent.onRefresh = ConsumerDispatcher(recyclerComponent, this, 24)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // The titled header from the superclass sits first, at its wrapped height.
            addView(super.onCreateView(inflater, this, savedInstanceState), LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 gives the list all the height below the header, so it scrolls
            // and is pulled on its own.
            addView(recyclerComponent.rootView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /**
     * Fills the header with the collection's name and the spaces label, reading the collection as
     * it stands now.
     */
    override fun bind() = show(collection.name, getString(R.string.collection_spaces))

    companion object
    {
        // Sets the collection before the fragment is attached, which the adapter and bind depend
        // on.
        @JvmStatic
        fun create(collection: CollectionData): FlexSpaceCollectionFragment =
            FlexSpaceCollectionFragment().also { it.collection = collection }
    }
}
