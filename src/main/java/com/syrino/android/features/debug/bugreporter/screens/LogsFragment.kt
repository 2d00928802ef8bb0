/*
 * Shows log lines in a RecyclerView. LogsAdapter holds a list of LogsModel and binds each one's
 * text into a plain TextView that it creates for every row.
 */
package com.syrino.android.features.debug.bugreporter.screens

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.ui.fragments.MBFragment

/**
 * The bug reporter's log lines (not reached in this build).
 */
class LogsFragment : MBFragment()
{
    class LogsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
    {
        class LogsModel(val text: String)

        /**
         * Replacing this list does not notify the RecyclerView, so the caller must signal the
         * change before the rows redraw.
         */
        var logsModels: List<LogsModel> = emptyList()

        override fun getItemCount(): Int = logsModels.size

        /**
         * Each row is a bare TextView with no styling; the anonymous subclass is needed because
         * ViewHolder is abstract.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        /**
         * Position indexes logsModels directly, so it must stay below getItemCount.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
        {
            (holder.itemView as TextView).text = logsModels[position].text
        }
    }
}
