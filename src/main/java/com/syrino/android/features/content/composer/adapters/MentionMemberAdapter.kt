package com.syrino.android.features.content.composer.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.MemberMention

/**
 * The members suggested for an @-mention being typed, by name. A tap on one picks it (case 10 of
 * MultiActionClickListener).
 */
class MentionMemberAdapter(context: Context) : ArrayAdapter<MemberMention>(context, android.R.layout.simple_list_item_1)
{
    // Hears the member picked from the suggestions.
    var onMemberSelected: MNConsumer<MemberMention>? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply {
            val mention = getItem(position)!!
            text = mention.fullName
            setOnClickListener(MultiActionClickListener(this@MentionMemberAdapter, mention, 10))
        }

    // No suggestions show when the members couldn't be fetched.
    fun onFetchFail(error: CommandError)
    {
        clear()
    }
}
