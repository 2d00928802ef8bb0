package com.syrino.android.ui.components.subcomponent.title

import android.content.Context
import android.view.View
import android.widget.TextView
import app.callbacks.switching.SwitchFunction0
import com.syrino.android.R
import com.syrino.android.databinding.TitleGutterTextBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A text of a title bar (layout title_gutter_text): the title (SwitchConsumer case 14, larger) or a
 * text button, with its icon after it; a tap goes through SwitchConsumer's case [tapCase].
 */
class TextGutterItem(context: Context, model: TextGutterModel, private val tapCase: Int) :
    BaseComponent<TextGutterModel, TitleGutterTextBinding>(model)
{
    init
    {
        rootView = View.inflate(context, R.layout.title_gutter_text, null)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val text = (SwitchFunction0(this, 23)() as TitleGutterTextBinding).root as TextView
        text.text = model.getText().get(text.context)
        text.setTextColor(themeContext.textOnHeaderColor)
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, model.getIconImage() ?: 0, 0)
        if (tapCase == 14) text.textSize = 20f
        text.setOnClickListener(model.tapListener(tapCase))
    }
}
