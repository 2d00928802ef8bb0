package com.syrino.android.ui.components.recycler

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
    val model = RecyclerModel()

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
}
