package com.syrino.android.ui.components

import android.widget.Button
import app.ui.clicks.ClickDispatcher
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A button that shows a spinner while busy.
 */
class ProgressButtonComponent(model: ProgressButtonModel) : BaseComponent<ProgressButtonModel, Button>(model)
{
    // Told of each press, with this component.
    var clickHandler: MNConsumer<Any?>? = null

    // Draws on the button: it takes no press while busy. A press goes through ClickDispatcher 21.
    fun bind(button: Button): ProgressButtonComponent = apply {
        rootView = button
        button.setOnClickListener(ClickDispatcher(this, 21))
        model.addOnBusyHandler(MNConsumer { button.isEnabled = !it })
    }
}
