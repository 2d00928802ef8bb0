package com.syrino.android.features.carousel.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.data.json.PromptData

/**
 * The pages of an advertisement carousel, one prompt each; a tapped prompt opens its link (case 3
 * of MultiActionClickListener).
 */
class AdvertisementCardAdapter(val promptCard: AdvertisementPromptCard) : RecyclerView.Adapter<AdvertisementCardAdapter.Holder>()
{
    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    // A gap after each prompt keeps one from running into the next.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context).apply { setPadding(0, 0, 48, 0) })

    override fun getItemCount(): Int = promptCard.prompts.size

    fun getItem(position: Int): PromptData? = promptCard.prompts.getOrNull(position)

    override fun onBindViewHolder(holder: Holder, position: Int)
    {
        val prompt = promptCard.prompts[position]
        holder.view.text = prompt.title
        holder.view.setOnClickListener(MultiActionClickListener(this, prompt, 3))
    }
}
