/*
 * Shows a found article with PostViewBinder filling its title and text, plus a space badge, and
 * opens the post on a tap. The companion's openPost is shared: SearchResultPollComponent uses it
 * for its taps too. Inflation happens in the constructor, followed at once by renderAndPopulate.
 */
package com.syrino.android.features.search.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ComponentBindingProvider
import app.ui.binding.PostViewBinder
import app.ui.lambdas.DispatchingLambda
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.PostData
import com.syrino.android.databinding.ComponentSearchResultArticleBinding
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * An article found by a search: its title, text and space; a tap opens it.
 */
class SearchResultArticleComponent(context: Context, model: Model) : BaseComponent<SearchResultArticleComponent.Model, View>(model)
{
    /**
     * tagTypeData takes the space tag's name, or spaceName when that name is blank. For example, a
     * tag named " " with spaceName "Design" gives the badge "Design".
     */
    class Model(val post: PostData) : BaseComponentModel<Any?>()
    {
        // The badge: the article's space.
        val tagTypeData: TagTypeData
            get() = TagTypeData(post.spaceTag.name.ifBlank { post.spaceName })
    }

    val binding by lazy { ComponentBindingProvider(this, 2).invoke() as ComponentSearchResultArticleBinding }

    init
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.component_search_result_article, null, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val post = model.post
        PostViewBinder(post, 3).invoke(binding.articleTitle)
        PostViewBinder(post, 0).invoke(binding.articleText)
        DispatchingLambda(this, 16).invoke(binding.articleSpace)
        // Each render sets a new listener, replacing the previous one; it opens the post read at
        // render time.
        rootView.setOnClickListener { openPost(post) }
    }

    companion object
    {
        // Opens a post found by a search; a failure shows its message.
        fun openPost(post: PostData)
        {
            // Builder chain: the post ID, a forced course refresh and the error handler are set
            // first, then go() runs it.
            ContentController.selectPostId(post.id)
                    .withForceRefreshCourse(true)
                    .withErrorHandler(MNConsumer { ToastUtil.showError(it) })
                    .go()
        }
    }
}
