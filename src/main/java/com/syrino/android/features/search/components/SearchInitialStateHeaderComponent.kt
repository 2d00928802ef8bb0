/*
 * Shows a fixed title and text from string resources. The layout is inflated in the constructor
 * and filled at once. SearchFragment adds this header above the post list only when the term is
 * blank and the space is the current network.
 */
package com.syrino.android.features.search.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ComponentBindingProvider
import com.syrino.android.R
import com.syrino.android.databinding.ComponentSearchInitialStateHeaderBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * What the search screen shows before a term is given: what can be searched for.
 */
class SearchInitialStateHeaderComponent(context: Context, model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)
{
    val binding by lazy { ComponentBindingProvider(this, 0).invoke() as ComponentSearchInitialStateHeaderBinding }

    init
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.component_search_initial_state_header, null, false)
        // Runs after rootView is set, and the lazy binding is first created here.
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        binding.searchInitialTitle.setText(R.string.search_initial_title)
        binding.searchInitialText.setText(R.string.search_initial_text)
    }
}
