package com.syrino.android.ui.components.recycler

import com.syrino.android.app.callbacks.MNAction
import androidx.annotation.DimenRes
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list with a refresh indicator over its top.
 */
class RecyclerComponent(context: Context)
{
    val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    private val indicator = ProgressBar(context).apply { visibility = View.GONE }

    val rootView: FrameLayout = FrameLayout(context).apply {
        addView(recyclerView)
        addView(indicator, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL))
    }

    val isRefreshing: Boolean
        get() = indicator.visibility == View.VISIBLE

    fun isRecyclerRefreshing(): Boolean = isRefreshing

    fun toggleRecyclerRefreshing(refreshing: Boolean)
    {
        indicator.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    // The list's state (its floating badge), adapter, layout and scroll callbacks as the plan carousels set them.
    inner class Model : RecyclerModel()
    {
        var adapter: RecyclerView.Adapter<*>?
            get() = recyclerView.adapter
            set(value) { recyclerView.adapter = value }

        var layoutManager: RecyclerView.LayoutManager?
            get() = recyclerView.layoutManager
            set(value) { recyclerView.layoutManager = value }

        var onStartScroll: MNAction? = null
            private set
        var onStopScroll: MNAction? = null
            private set

        fun setOnStartScroll(action: MNAction)
        {
            onStartScroll = action
        }

        fun setOnStopScroll(action: MNAction)
        {
            onStopScroll = action
        }
    }

    val model = Model()

    val viewContext: Context
        get() = rootView.context

    fun withTopMarginRes(@DimenRes res: Int) = apply { rootView.setPadding(rootView.paddingLeft, viewContext.resources.getDimensionPixelSize(res), rootView.paddingRight, rootView.paddingBottom) }

    fun withBottomMarginRes(@DimenRes res: Int) = apply { rootView.setPadding(rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, viewContext.resources.getDimensionPixelSize(res)) }

    fun renderAndPopulate()
    {
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
