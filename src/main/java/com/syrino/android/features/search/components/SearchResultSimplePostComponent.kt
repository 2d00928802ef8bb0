package com.syrino.android.features.search.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.BadgeTitleBinder
import app.callbacks.SwitchedFunction1
import app.ui.binding.ComponentBindingProvider
import app.ui.binding.PostViewBinder
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.TypeData
import com.syrino.android.databinding.ComponentSearchResultSimplePostBinding
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel
import com.syrino.android.ui.components.todo.base.ThemeContext

/**
 * A post found by a search: its image (or its space's colour), title, text and space; a tap opens it.
 */
class SearchResultSimplePostComponent(context: Context, model: Model) : BaseComponent<SearchResultSimplePostComponent.Model, View>(model)
{
    class Model(val post: PostData) : BaseComponentModel<Any?>()
    {
        // The badge: the post's space.
        val tagTypeData: TypeData
            get() = TypeData(post.spaceTag.name.ifBlank { post.spaceName })
    }

    val binding by lazy { ComponentBindingProvider(this, 11).invoke() as ComponentSearchResultSimplePostBinding }

    init
    {
        // The post's space gives the component its theme.
        themeContext = ThemeContext(buttonColor = model.post.spaceTag.theme.buttonColor)
        rootView = LayoutInflater.from(context).inflate(R.layout.component_search_result_simple_post, null, false)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val post = model.post
        PostViewBinder(post, 3).invoke(binding.postTitle)
        PostViewBinder(post, 0).invoke(binding.postText)
        BadgeTitleBinder(model.tagTypeData, 0).invoke(binding.postSpace)
        // Without an image of its own or of its link, the attachment icon on the space's colour stands in.
        val hasImage = post.mainImageUrl.isNotBlank() || post.embeddedLink.imageUrl.isNotBlank()
        SwitchedFunction1(hasImage, post, this).invoke(binding.postImage)
        val open = View.OnClickListener {
            ContentController.selectPostId(post.id)
                    .withForceRefreshCourse(true)
                    .withErrorHandler(MNConsumer { ToastUtil.showError(it) })
                    .go()
        }
        rootView.setOnClickListener(open)
        binding.postTitle.setOnClickListener(open)
    }
}
