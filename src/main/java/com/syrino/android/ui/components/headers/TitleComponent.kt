package com.syrino.android.ui.components.headers

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.subcomponent.title.BaseGutterModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A screen's title bar (layout component_title) drawn from its TitleModel: the text title and the
 * right icons, each shown, hidden or gone as its item says. It redraws when the model or one of
 * its items is marked dirty.
 */
class TitleComponent(model: TitleModel) : BaseComponent<TitleModel, View>(model)
{
    // The items already redrawing this bar when they change.
    private val watchedItems = mutableSetOf<BaseGutterModel<*>>()

    // Draws the model into the given title bar view, and keeps it up to date.
    fun bind(view: View): TitleComponent
    {
        rootView = view
        renderAndPopulate()
        return this
    }

    override fun renderAndPopulate()
    {
        (model.getCenterItems() + model.getRightItems()).forEach { item ->
            if (watchedItems.add(item)) item.addOnDirtyHandler(MNAction { renderAndPopulate() })
        }

        val title = model.getCenterItems().filterIsInstance<TextGutterModel>().firstOrNull()
        ViewCompat.requireViewById<TextView>(rootView, R.id.title_text).text =
            title?.getText()?.get(rootView.context).orEmpty()

        val rightItems = ViewCompat.requireViewById<LinearLayout>(rootView, R.id.title_right_items)
        rightItems.removeAllViews()
        model.getRightItems().filterIsInstance<IconGutterModel>().forEach { item ->
            rightItems.addView(ImageView(rootView.context).apply {
                setImageResource(item.iconResId)
                visibility = item.visibility
                isEnabled = item.isEnabled
                setOnClickListener { item.signalClick() }
            })
        }
    }
}
