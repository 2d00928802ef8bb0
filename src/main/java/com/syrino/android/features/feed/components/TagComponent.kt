/*
 * Shows one tag as a "#name" text view that is built and filled during construction. A click runs
 * ActionDispatcher with this component and the tag. The model holds the tag and an optional
 * listener, and signalTagClick passes a tag on to that listener.
 */
package com.syrino.android.features.feed.components

import android.content.Context
import android.widget.TextView
import app.deeplink.handlers.ActionDispatcher
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.Tag
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A hashtag chip of a post; a click tells the model's listener which tag was chosen.
 */
class TagComponent(context: Context, model: Model) : BaseComponent<TagComponent.Model, TextView>(model)
{
    class Model(val tag: Tag, private val onTagClick: MNConsumer<Tag>?) : BaseComponentModel<Any?>()
    {
        // A disabled tag ignores clicks.
        var isEnabled: Boolean = true

        fun signalTagClick(tag: Tag) = MNCallback.safeInvoke(onTagClick, tag)
    }

    init
    {
        rootView = TextView(context).apply { setOnClickListener { ActionDispatcher(this@TagComponent, model.tag, 23).run() } }
        // The text is set here, so the chip shows its tag without a separate render call.
        renderAndPopulate()
    }

    /**
     * A tag named "kotlin" shows as "#kotlin".
     */
    override fun renderAndPopulate()
    {
        (rootView as TextView).text = "#${model.tag.name}"
    }
}
