package com.syrino.android.features.feed.components.events

import com.syrino.android.data.models.generic.SimpleIndexablePageableModel
import com.syrino.android.data.models.shared.Avatar
import com.syrino.android.ui.components.todo.base.BaseComponentModel

// An event card.
class EventComposite : BaseComponentModel<Any?>()
{
    var avatarsModel: SimpleIndexablePageableModel<Avatar>? = null
    var instanceIndex = ""

    fun onPopulateView() = markDirty()
}
