package com.syrino.android.ui.fragments.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.clicks.MultiCaseFunction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.adapters.GenericListAdapter
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import ui.tabs.ListForwardConsumer
import ui.tabs.TabListConsumer

/**
 * The list of one tab of a tabbed screen: a row of text per item. Subclasses load items.
 */
open class LegacyBaseTabbedChildListFragment : MBFragment(), GenericListAdapter.ItemSource, GenericListAdapter.ItemViewFactory
{
    val items = mutableListOf<Any?>()

    // The screen is both the adapter's items and its rows (MultiCaseFunction 25).
    val listAdapter by lazy { MultiCaseFunction(this, 25).invoke() as GenericListAdapter }

    // A load is under way.
    var isLoading: Boolean = false

    lateinit var recyclerComponent: RecyclerComponent

    override fun getListItems(): List<Any?> = items

    override fun createItemView(parent: ViewGroup): View = TextView(parent.context)

    override fun bindItemView(view: View, item: Any?)
    {
        (view as TextView).text = item.toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        recyclerComponent = RecyclerComponent(inflater.context)
        recyclerComponent.recyclerView.adapter = listAdapter
        recyclerComponent.onRefresh = TabListConsumer(this, 2)
        return recyclerComponent.rootView
    }

    // The first load hands its result on to the screen, then clears the loading flag.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        isLoading = true
        loadList(ListForwardConsumer(MNConsumer { onLoadSuccess(it as List<*>) }, this, 0),
                 ListForwardConsumer(MNConsumer { onLoadFailed(it as CommandError) }, this, 1))
    }

    // Loads again behind the refresh indicator; unless forced, not while a load is under way.
    fun refreshList(force: Boolean)
    {
        if (isLoading && !force) return
        isLoading = true
        recyclerComponent.toggleRecyclerRefreshing(true)
        loadList(TabListConsumer(this, 0), TabListConsumer(this, 1))
    }

    // Fetches the tab's items: a List to onSuccess or a CommandError to onError.
    open fun loadList(onSuccess: MNConsumer<Any?>, onError: MNConsumer<Any?>)
    {
        onSuccess.accept(emptyList<Any?>())
    }

    open fun onLoadSuccess(result: List<*>)
    {
        items.clear()
        items.addAll(result)
        if (isViewAvailable) listAdapter.notifyDataSetChanged()
    }

    open fun onLoadFailed(error: CommandError)
    {
        if (isViewAvailable) DialogUtil.showError(error)
    }
}
