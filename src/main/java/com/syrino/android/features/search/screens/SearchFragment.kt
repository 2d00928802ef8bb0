package com.syrino.android.features.search.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.search.components.SearchResultSimplePostComponent
import com.syrino.android.ui.fragments.MBFragment

/**
 * Searches the posts of a space (the whole network for its ID), starting with the given term;
 * without a term every post is listed.
 */
class SearchFragment : MBFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val term = ViewCompat.requireViewById<EditText>(view, R.id.search_term)
        term.setText(requireArguments().getString(ARG_TERM).orEmpty())
        ViewCompat.requireViewById<Button>(view, R.id.search_submit).setOnClickListener { search(view, term.text.toString()) }
        search(view, term.text.toString())
    }

    private fun search(view: View, term: String)
    {
        val message = ViewCompat.requireViewById<TextView>(view, R.id.search_message)
        val results = ViewCompat.requireViewById<LinearLayout>(view, R.id.search_results)
        message.visibility = View.GONE
        NetworkPresenter.searchPosts(
                this,
                requireArguments().getLong(ARG_SPACE_ID),
                term.trim().ifEmpty { null },
                MNConsumer { found ->
                    results.removeAllViews()
                    found.items.forEach {
                        results.addView(SearchResultSimplePostComponent(requireContext(), SearchResultSimplePostComponent.Model(it)).rootView)
                    }
                    if (found.items.isEmpty()) showMessage(message, getString(R.string.search_no_results))
                },
                MNConsumer {
                    results.removeAllViews()
                    showMessage(message, it.message)
                }
                                    )
    }

    private fun showMessage(message: TextView, text: CharSequence?)
    {
        message.text = text
        message.visibility = View.VISIBLE
    }

    companion object
    {
        private const val ARG_SPACE_ID = "space_id"
        private const val ARG_TERM = "term"

        @JvmStatic
        fun create(spaceId: Long, term: String?): SearchFragment =
            SearchFragment().apply { arguments = bundleOf(ARG_SPACE_ID to spaceId, ARG_TERM to term) }
    }
}
