package com.syrino.android.features.content.composer.toolbar

import android.content.Context
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ViewAnimator
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The composer toolbar's option menu: pages of options in a ViewAnimator, the main menu first. A
 * chosen option goes to the model (case 12 of MultiActionClickListener).
 */
class ComposerToolbarOptionMenuComponent(context: Context, model: ComposerToolbarOptionMenuModel) :
    BaseComponent<ComposerToolbarOptionMenuModel, ViewAnimator>(model)
{
    class Binding(val menuViewAnimator: ViewAnimator)

    val binding = Binding(ViewAnimator(context))

    // The page of the main menu.
    val mainMenuIndex = 0

    init
    {
        val options = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (option in model.options)
        {
            options.addView(TextView(context).apply {
                text = option.eventName
                setOnClickListener(MultiActionClickListener(this@ComposerToolbarOptionMenuComponent, option, 12))
            })
        }
        binding.menuViewAnimator.addView(ScrollView(context).apply { addView(options) })
        rootView = binding.menuViewAnimator
    }
}
