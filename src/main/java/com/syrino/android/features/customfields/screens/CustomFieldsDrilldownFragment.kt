/*
 * Edits a dropdown custom field by searching its segments. Each edit of the typed term resets the
 * view model's paged search, each fetched page refreshes the list, and binding the last row asks
 * for the next page. The inflated layout is hosted in a ComposeView, and Screen puts a title row
 * above it. A tap goes through a DeferredClickHandler on the view model's selection, then a call
 * on the view model, then a redraw of that row. Fetches run in the view lifecycle's scope, so they
 * end when the view is destroyed.
 */
package com.syrino.android.features.customfields.screens

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.switching.SwitchFunction0
import app.compose.lambdas.ScreenContentLambda
import app.compose.wrappers.ComposeContentLambda
import app.feature.references.ReceiverActionReference
import app.ui.focus.DeferredClickHandler
import app.ui.lambdas.ComposeLambda
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.customfields.models.CustomField
import com.syrino.android.features.customfields.viewmodels.CustomFieldsDrilldownFragmentModel
import com.syrino.android.ui.components.drilldownselection.DrilldownRendererData
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.launch

/**
 * A dropdown custom field's editor: its segments for the typed term, the next page asked for as
 * the list's end shows; a tap picks a segment or unpicks it, and the picked ones go to onSelected.
 */
class CustomFieldsDrilldownFragment : MBFragment()
{
    // Told the picked segments after each pick.
    var onSelected: ((List<Segment>) -> Unit)? = null

    // Made by SwitchFunction0 25's factory from the "custom_field" argument.
    val viewModel: CustomFieldsDrilldownFragmentModel by lazy {
        // Scoped to this fragment, so the same model, with its pages and picks, outlives a rebuilt
        // view.
        ViewModelProvider(this, SwitchFunction0(this, 25)() as ViewModelProvider.Factory)[CustomFieldsDrilldownFragmentModel::class.java]
    }
    private val resultsAdapter = ResultsAdapter()
    /**
     * Set in onViewCreated; it shows either the none-found text or a fetch's error message.
     */
    private var emptyText: TextView? = null

    // The search field, the empty text and the segments, drawn in the screen's frame.
    private lateinit var body: View

    // The screen's restart lambda (ScreenContentLambda 6) runs Screen around the body.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Inflated without attaching; AndroidView's factory hands back this same view.
        body = inflater.inflate(R.layout.fragment_custom_field_drilldown, container, false)
        return ComposeView(requireContext()).apply {
            val content: @Composable () -> Unit = { AndroidView({ body }, Modifier.fillMaxSize()) }
            @Suppress("UNCHECKED_CAST")
            setContent(ScreenContentLambda(this@CustomFieldsDrilldownFragment, content, 0, 6) as @Composable () -> Unit)
        }
    }

    // The field's title (TitleComponentSlot through ComposeContentLambda 3) over the body.
    @Composable
    override fun Screen(content: @Composable () -> Unit)
    {
        Surface(color = MNTheme.colors.surface) {
            Column {
                (ComposeContentLambda(this@CustomFieldsDrilldownFragment, 0, 3) as @Composable () -> Unit)()
                // content is the AndroidView around body, so the title sits above the search field
                // and the list.
                content()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun TitleComponentSlot() = Row(Modifier.padding(MNTheme.spaces.spacing200), content = ComposeLambda(this, 2) as @Composable RowScope.() -> Unit)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Passed on only if it was set before the view was made; a later assignment to onSelected
        // does not reach the view model.
        onSelected?.let { viewModel.onSelected = it }
        emptyText = ViewCompat.requireViewById(body, R.id.drilldown_empty)
        ViewCompat.requireViewById<RecyclerView>(body, R.id.drilldown_results).also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = resultsAdapter
        }
        // Every edit, down to each typed character, starts a new search and fetches its first
        // page.
        ViewCompat.requireViewById<EditText>(body, R.id.drilldown_search).addTextChangedListener(object : TextWatcher
        {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onTermChanged(s?.toString().orEmpty())
        })
        // Fetches only when there are no pages yet; a rebuilt view shows the pages the view model
        // already holds.
        if (viewModel.search.items.isEmpty()) fetchNext()
    }

    fun onTermChanged(term: String)
    {
        viewModel.setSearchTerm(term)
        // Runs before the fetch, so the old term's rows leave the list at once.
        update()
        fetchNext()
    }

    private fun fetchNext()
    {
        viewLifecycleOwner.lifecycleScope.launch {
            // false both when the page failed and when the term changed during the fetch; the
            // error shows only if one was set, and setSearchTerm clears it.
            if (viewModel.fetchNext()) update()
            else viewModel.error?.let { emptyText?.text = it; emptyText?.visibility = View.VISIBLE }
        }
    }

    // "None found" once the search has ended with no segment.
    private fun update()
    {
        val search = viewModel.search
        // Reset each time because a failed fetch may have put an error message in this view.
        emptyText?.setText(R.string.custom_field_search_none)
        // For example, with no items and hasMore false the text shows; while more pages may still
        // come, it stays hidden.
        emptyText?.visibility = if (search.items.isEmpty() && !search.nextPageLoadStrategy.hasMore) View.VISIBLE else View.GONE
        // The whole list may have been replaced by a new search, so every row is redrawn.
        resultsAdapter.notifyDataSetChanged()
    }

    private inner class ResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
    {
        override fun getItemCount() = viewModel.search.items.size

        /**
         * Each row is a plain TextView with fixed pixel padding.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 32, 48, 32) }) {}

        // The last segment shown asks for the next page while there may be more.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
        {
            val segment = viewModel.search.items[position]
            (holder.itemView as TextView).text = if (viewModel.isSelected(segment)) getString(R.string.custom_field_segment_picked, segment.title) else segment.title
            holder.itemView.setOnClickListener {
                // The picked state is read when the row is tapped, not when it was bound, so it is
                // current.
                DeferredClickHandler(DrilldownRendererData.RegularItem(segment.id, viewModel.isSelected(segment)), viewModel.selection, 14, { _: Boolean ->
                    ReceiverActionReference(viewModel, 10).invoke()
                    // Redraws only this row, so its picked text updates.
                    notifyItemChanged(holder.bindingAdapterPosition)
                }).invoke()
            }
            // Posted, so the fetch and its list refresh run after binding ends. For example, with
            // 20 segments, binding position 19 asks for the next page.
            if (position == itemCount - 1 && viewModel.search.nextPageLoadStrategy.hasMore) holder.itemView.post { fetchNext() }
        }
    }

    companion object
    {
        // The field travels as a Serializable argument, so it is restored with the fragment.
        fun create(customField: CustomField) = CustomFieldsDrilldownFragment().apply {
            arguments = Bundle().apply { putSerializable("custom_field", customField) }
        }
    }
}
