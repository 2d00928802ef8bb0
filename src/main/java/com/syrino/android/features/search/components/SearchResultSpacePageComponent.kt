/*
 * Shows a found space page in the article layout. The title and text are set as plain strings, and
 * the space badge is hidden when no space name is given.
 */
package com.syrino.android.features.search.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ComponentBindingProvider
import app.ui.lambdas.DispatchingLambda
import com.syrino.android.R
import com.syrino.android.databinding.ComponentSearchResultArticleBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A page of a space found by a search: its title, text and space.
 */
class SearchResultSpacePageComponent(context: Context, model: Model) : BaseComponent<SearchResultSpacePageComponent.Model, View>(model)
{
    /**
     * spaceName defaults to empty. SearchFragment passes only title and body, so its page rows
     * always hide the badge.
     */
    class Model(val title: String, val text: String, val spaceName: String = "") : BaseComponentModel<Any?>()
    {
        // The badge: the page's space.
        val tagTypeData: TagTypeData
            get() = TagTypeData(spaceName)
    }

    val binding by lazy { ComponentBindingProvider(this, 12).invoke() as ComponentSearchResultArticleBinding }

    init
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.component_search_result_article, null, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        binding.articleTitle.text = model.title
        binding.articleText.text = model.text
        DispatchingLambda(this, 18).invoke(binding.articleSpace)
        // Visibility is set after the badge is filled, on both branches, so a blank or whitespace
        // name hides it.
        binding.articleSpace.visibility = if (model.spaceName.isBlank()) View.GONE else View.VISIBLE
    }
}
