package com.syrino.android.features.content.composer.adapters

import android.content.Context
import android.widget.ArrayAdapter
import com.syrino.android.app.network.CommandError

/**
 * The members suggested for an @-mention being typed, by name.
 */
class MentionMemberAdapter(context: Context) : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
{
    // No suggestions show when the members couldn't be fetched.
    fun onFetchFail(error: CommandError)
    {
        clear()
    }
}
