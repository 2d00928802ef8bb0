/*
 * Shows hashtags in a RecyclerView, one plain TextView row per string, with "#" put in front. The
 * use case is held by the adapter.
 */
package com.syrino.android.features.hashtags.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.features.hashtags.usecases.GetHashtagsUseCaseImpl

/**
 * A list of hashtags, one row each, as the use case gets them.
 */
class HashtagAdapter(val useCase: GetHashtagsUseCaseImpl) : RecyclerView.Adapter<HashtagAdapter.Holder>()
{
    /**
     * Rows in display order; whoever changes this list must notify the adapter.
     */
    val hashtags = mutableListOf<String>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = hashtags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int)
    {
        // A stored "news" shows as "#news"; a stored "#news" would show as "##news".
        holder.text.text = "#" + hashtags[position]
    }
}
