/*
 * Draws one hashtag as a list row. The constructor inflates the row layout into rootView and fills
 * it straight away. renderAndPopulate writes the model's hashtag into the bound name view.
 */
package com.syrino.android.features.hashtags.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ComponentBindingProvider
import com.syrino.android.R
import com.syrino.android.databinding.ComponentHashtagListItemBinding
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A hashtag in a list; its view is bound by ComponentBindingProvider (kind 16).
 */
class HashtagListItemComponent(context: Context, model: Model) : BaseComponent<HashtagListItemComponent.Model, View>(model)
{
    class Model(val hashtag: String) : BaseComponentModel<Any?>()

    /**
     * Made lazily on first access, which happens in renderAndPopulate during init.
     */
    val binding by lazy { ComponentBindingProvider(this, 16).invoke() as ComponentHashtagListItemBinding }

    init
    {
        // Inflated with no parent, so the caller attaches rootView to its container.
        rootView = LayoutInflater.from(context).inflate(R.layout.component_hashtag_list_item, null, false)
        // Runs after rootView is set, so the row is filled before anyone adds it to a list.
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        binding.hashtagName.text = model.hashtag
    }
}
