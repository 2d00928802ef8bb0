package com.syrino.android.ui.components.recycler

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import androidx.annotation.DimenRes
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list with a refresh indicator over its top; a pull down from its top hands its model to onRefresh.
 */
class RecyclerComponent(context: Context)
{
    // A pull: a drag that starts with the list (and what it lies in) at its top and ends PULL_DISTANCE_DP lower.
    val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        // Sees each touch of the list, those its rows take included.
        addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener()
        {
            var pullStartY: Float? = null

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean
            {
                when (e.actionMasked)
                {
                    MotionEvent.ACTION_DOWN -> pullStartY = e.y.takeIf { generateSequence<View>(rv) { it.parent as? View }.none { it.canScrollVertically(-1) } }
                    MotionEvent.ACTION_UP -> pullStartY?.let { if (e.y - it > PULL_DISTANCE_DP * resources.displayMetrics.density) onRefresh?.accept(model) }
                }
                return false
            }
        })
    }

    var onRefresh: MNConsumer<in RecyclerModel>? = null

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

    companion object
    {
        private const val PULL_DISTANCE_DP = 64
    }
}
