package com.syrino.android.ui.components.subcomponent.title

import android.content.Context
import android.view.View
import android.widget.Button
import app.callbacks.switching.SwitchFunction0
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.databinding.TitleGutterButtonBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A button of a title bar (layout title_gutter_button), disabled while its model is busy; a tap
 * goes through SwitchConsumer's case [tapCase] to the model.
 */
class ButtonGutterItem(context: Context, model: ButtonGutterModel, private val tapCase: Int) :
    BaseComponent<ButtonGutterModel, TitleGutterButtonBinding>(model)
{
    init
    {
        rootView = View.inflate(context, R.layout.title_gutter_button, null)
        renderAndPopulate()
        // A busy button takes no taps.
        model.addOnBusyHandler(MNConsumer { busy -> rootView.isEnabled = !busy })
    }

    override fun renderAndPopulate()
    {
        val button = (SwitchFunction0(this, 19)() as TitleGutterButtonBinding).root as Button
        button.text = model.getText().get(button.context)
        button.setOnClickListener(model.tapListener(tapCase))
    }
}
