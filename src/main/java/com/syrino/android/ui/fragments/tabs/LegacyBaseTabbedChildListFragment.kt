package com.syrino.android.ui.fragments.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.MultiCaseFunction
import com.syrino.android.ui.adapters.GenericListAdapter
import com.syrino.android.ui.fragments.MBFragment

/**
 * The list of one tab of a tabbed screen: a row of text per item. Subclasses fill items.
 */
open class LegacyBaseTabbedChildListFragment : MBFragment(), GenericListAdapter.ItemSource, GenericListAdapter.ItemViewFactory
{
    val items = mutableListOf<Any?>()

    // The screen is both the adapter's items and its rows (MultiCaseFunction 25).
    val listAdapter by lazy { MultiCaseFunction(this, 25).invoke() as GenericListAdapter }

    override fun getListItems(): List<Any?> = items

    override fun createItemView(parent: ViewGroup): View = TextView(parent.context)

    override fun bindItemView(view: View, item: Any?)
    {
        (view as TextView).text = item.toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = listAdapter
        }
}
