/*
 * Shows the name of a found space in a single text view. The layout is inflated and filled in the
 * constructor, and SearchFragment adds one such row per space from a network-wide search.
 */
package com.syrino.android.features.search.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ComponentBindingProvider
import com.syrino.android.R
import com.syrino.android.data.json.TypeData
import com.syrino.android.databinding.ComponentSearchResultFlexSpaceBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A space found by a search: its name.
 */
class SearchResultFlexSpaceComponent(context: Context, model: Model) : BaseComponent<SearchResultFlexSpaceComponent.Model, View>(model)
{
    class Model(val space: TypeData) : BaseComponentModel<Any?>()

    val binding by lazy { ComponentBindingProvider(this, 6).invoke() as ComponentSearchResultFlexSpaceBinding }

    init
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.component_search_result_flex_space, null, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        // The name is set as plain text, with no markup handling.
        binding.spaceName.text = model.space.name
    }
}
