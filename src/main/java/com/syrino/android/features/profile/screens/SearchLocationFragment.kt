/*
 * Lets the member search for a place. Each change of the search text goes to the search bar model,
 * MultiCaseAction 13 and then a fetch of the first page into the shared LocationLoader. The
 * adapter reads the loader's items directly, and binding the last row asks for the next page while
 * the loader reports more. A tapped place goes to onSelected, and the fragment closes itself with
 * a back press.
 */
package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.handlers2.MultiCaseAction
import app.pagination.LocationFetchLambda
import com.syrino.android.R
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.profile.models.LocationLoader
import com.syrino.android.ui.components.recycler.ComponentAdapter
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.launch

/**
 * The location search of the profile editor: the places for the typed term, the next page asked
 * for as the list's end shows; a tapped place goes to onSelected and the search closes.
 */
class SearchLocationFragment : MBFragment()
{
    // Told the place picked.
    var onSelected: ((String) -> Unit)? = null
    /**
     * Lazy, so the loader and adapter are made on first use and then kept for the fragment's life,
     * across rebuilds of its view.
     */
    val locationLoader: Lazy<LocationLoader> = lazy { LocationLoader() }
    val resultsAdapter: Lazy<RecyclerView.Adapter<*>> = lazy { ResultsAdapter() }
    private val searchBarModel = SearchBarModel()
    private var emptyText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_location, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        emptyText = ViewCompat.requireViewById(view, R.id.location_empty)
        ViewCompat.requireViewById<RecyclerView>(view, R.id.location_results).also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = resultsAdapter.value
        }
        // Every change of the text, including clearing it, starts a new search.
        SearchBarComponent(searchBarModel, ViewCompat.requireViewById(view, R.id.location_search)).view.doAfterTextChanged {
            onTermChanged(it?.toString().orEmpty())
        }
    }

    // The term typed: the old results go, the loader takes the term (MultiCaseAction 13) and its
    // first page is asked for.
    fun onTermChanged(term: String)
    {
        searchBarModel.setSearchTerm(term)
        MultiCaseAction(this, searchBarModel, 13).run()
        // update runs before the fetch, so the list and the empty text show the new term's state
        // at once.
        update()
        fetchNext()
    }

    private fun fetchNext()
    {
        // Tied to the view's lifecycle, so a fetch still running is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // True refreshes the list; false shows the loader's error, if any, in the empty text,
            // and a false with no error changes nothing.
            if (LocationFetchLambda(locationLoader.value)()) update()
            else locationLoader.value.error?.let { emptyText?.text = it; emptyText?.visibility = View.VISIBLE }
        }
    }

    private fun update()
    {
        val loader = locationLoader.value
        // The text is reset each time, because a failed fetch may have replaced it with an error.
        emptyText?.setText(R.string.location_search_none)
        emptyText?.visibility = if (loader.isEmptyResult) View.VISIBLE else View.GONE
        resultsAdapter.value.notifyDataSetChanged()
    }

    fun onLocationSelected(place: String)
    {
        onSelected?.invoke(place)
        // The callback runs before the back press, so the place is handed over before the search
        // closes.
        FragmentNavigator.handleBackPressed()
    }

    private inner class ResultsAdapter : ComponentAdapter()
    {
        /**
         * Read live from the loader, so each notifyDataSetChanged picks up the current count.
         */
        override fun getItemCount() = locationLoader.value.items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 32, 48, 32) }) {}

        // The last place shown asks for the next page while there are more.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
        {
            val place = locationLoader.value.items[position]
            (holder.itemView as TextView).text = place
            holder.itemView.setOnClickListener { onLocationSelected(place) }
            // Posted rather than called while binding, since the fetch can end in
            // notifyDataSetChanged, which RecyclerView rejects during layout.
            if (position == itemCount - 1 && locationLoader.value.hasMore) holder.itemView.post { fetchNext() }
        }
    }

    companion object
    {
        fun create() = SearchLocationFragment()
    }
}
