/*
 * Shows a found link as two text lines, its url and its link field. A tap dispatches a LinkInfo
 * built from the link field. The layout is inflated once in the constructor, and renderAndPopulate
 * then fills it.
 */
package com.syrino.android.features.search.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ComponentBindingProvider
import app.ui.lambdas.DispatchingFunction
import com.syrino.android.R
import com.syrino.android.data.json.SearchResultsData
import com.syrino.android.databinding.ComponentSearchResultAppLinkBinding
import com.syrino.android.features.media.data.LinkInfo
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A short link of the network found by a search; a tap follows it (DispatchingFunction 9).
 */
class SearchResultAppLinkComponent(context: Context, model: Model) : BaseComponent<SearchResultAppLinkComponent.Model, View>(model)
{
    class Model(val link: SearchResultsData.SearchLinkData) : BaseComponentModel<Any?>()

    val binding by lazy { ComponentBindingProvider(this, 1).invoke() as ComponentSearchResultAppLinkBinding }

    init
    {
        // Inflated without a parent, so the root's layout_ attributes are not applied at this
        // point.
        rootView = LayoutInflater.from(context).inflate(R.layout.component_search_result_app_link, null, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        binding.linkUrl.text = model.link.url
        binding.linkTarget.text = model.link.link
        // The tap uses link, not url. Setting the listener again on a later render replaces the
        // earlier one.
        rootView.setOnClickListener { DispatchingFunction(9)(LinkInfo(model.link.link)) }
    }
}
