package com.syrino.android.features.profile.screens

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.EventData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.models.Event
import com.syrino.android.models.utils.ToastUtil

/**
 * The answer to one page of MemberEventsAdapter: kind 0 takes the page's events, any other kind
 * a failure, which ends the list and is shown.
 */
class MemberEventsPageCallback(val adapter: MemberEventsAdapter, val kind: Int) : MNConsumer<Any>
{
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(obj: Any)
    {
        if (kind == 0) return adapter.onFetchSuccess((obj as ListData<EventData>).items.map { Event(it) })
        adapter.onFetchError(obj as CommandError)
        ToastUtil.showError(obj)
    }
}
