/*
 * Shows a found event's title and hands the info container and the event to EventInfoComposite.
 * Inflation and the first render both happen in the constructor.
 */
package com.syrino.android.features.search.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ComponentBindingProvider
import com.syrino.android.R
import com.syrino.android.data.json.EventData
import com.syrino.android.databinding.ComponentSearchResultEventBinding
import com.syrino.android.features.feed.components.events.EventInfoComposite
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * An event found by a search: its title and its info rows (start, place, meeting link).
 */
class SearchResultEventComponent(context: Context, model: Model) : BaseComponent<SearchResultEventComponent.Model, View>(model)
{
    class Model(val event: EventData) : BaseComponentModel<Any?>()

    val binding by lazy { ComponentBindingProvider(this, 4).invoke() as ComponentSearchResultEventBinding }

    init
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.component_search_result_event, null, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        binding.eventTitle.text = model.event.title
        // The composite is created and not kept; only its construction with the container and the
        // event is used here.
        EventInfoComposite(binding.eventInfo, model.event)
    }
}
