package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pagination.LocationFetchLambda
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.profile.models.LocationLoader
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
    val locationLoader: Lazy<LocationLoader> = lazy { LocationLoader() }
    val resultsAdapter: Lazy<RecyclerView.Adapter<*>> = lazy { ResultsAdapter() }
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
        ViewCompat.requireViewById<EditText>(view, R.id.location_search).addTextChangedListener(object : TextWatcher
        {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onTermChanged(s?.toString().orEmpty())
        })
    }

    // The old results go before the new term is set, so the two don't mix.
    fun onTermChanged(term: String)
    {
        val loader = locationLoader.value
        loader.clear()
        loader.setSearchTerm(term)
        update()
        fetchNext()
    }

    private fun fetchNext()
    {
        viewLifecycleOwner.lifecycleScope.launch {
            if (LocationFetchLambda(locationLoader.value)()) update()
            else locationLoader.value.error?.let { emptyText?.text = it; emptyText?.visibility = View.VISIBLE }
        }
    }

    private fun update()
    {
        val loader = locationLoader.value
        emptyText?.setText(R.string.location_search_none)
        emptyText?.visibility = if (loader.isEmptyResult) View.VISIBLE else View.GONE
        resultsAdapter.value.notifyDataSetChanged()
    }

    fun onLocationSelected(place: String)
    {
        onSelected?.invoke(place)
        FragmentNavigator.handleBackPressed()
    }

    private inner class ResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
    {
        override fun getItemCount() = locationLoader.value.items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 32, 48, 32) }) {}

        // The last place shown asks for the next page while there are more.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
        {
            val place = locationLoader.value.items[position]
            (holder.itemView as TextView).text = place
            holder.itemView.setOnClickListener { onLocationSelected(place) }
            if (position == itemCount - 1 && locationLoader.value.hasMore) holder.itemView.post { fetchNext() }
        }
    }

    companion object
    {
        fun create() = SearchLocationFragment()
    }
}
