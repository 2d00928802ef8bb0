package com.syrino.android.features.content.composer.adapters

import android.content.Context
import android.widget.ArrayAdapter
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.MemberMention

/**
 * The members suggested for an @-mention being typed, by name.
 */
class MentionMemberAdapter(context: Context) : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
{
    // Hears the member picked from the suggestions.
    var onMemberSelected: MNConsumer<MemberMention>? = null

    // No suggestions show when the members couldn't be fetched.
    fun onFetchFail(error: CommandError)
    {
        clear()
    }
}
