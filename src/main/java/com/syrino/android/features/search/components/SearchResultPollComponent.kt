/*
 * Shows a found poll's title through PostViewBinder and its space as a badge. A tap opens the post
 * through SearchResultArticleComponent.openPost, so refresh and failures behave as they do for
 * articles.
 */
package com.syrino.android.features.search.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.BadgeTitleBinder
import app.ui.binding.ComponentBindingProvider
import app.ui.binding.PostViewBinder
import com.syrino.android.R
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.TypeData
import com.syrino.android.databinding.ComponentSearchResultPollBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A poll found by a search: its question and space; a tap opens it.
 */
class SearchResultPollComponent(context: Context, model: Model) : BaseComponent<SearchResultPollComponent.Model, View>(model)
{
    class Model(val post: PostData) : BaseComponentModel<Any?>()

    val binding by lazy { ComponentBindingProvider(this, 8).invoke() as ComponentSearchResultPollBinding }

    init
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.component_search_result_poll, null, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val post = model.post
        PostViewBinder(post, 3).invoke(binding.pollTitle)
        // The badge text is the space tag's name, or spaceName when that is blank: a tag name of
        // "" with spaceName "Design" gives "Design". The rule matches the article model's
        // tagTypeData but builds a TypeData.
        BadgeTitleBinder(TypeData(post.spaceTag.name.ifBlank { post.spaceName }), 2).invoke(binding.pollSpace)
        rootView.setOnClickListener { SearchResultArticleComponent.openPost(post) }
    }
}
