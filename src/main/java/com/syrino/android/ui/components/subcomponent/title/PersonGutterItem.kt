/*
 * Fills the inflated avatar image for a person model: a grey background, the person's id as its
 * content description, and a tap listener using case 4. It runs at construction and again whenever
 * the model marks itself dirty.
 */
package com.syrino.android.ui.components.subcomponent.title

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.callbacks.switching.SwitchFunction0
import com.syrino.android.R
import com.syrino.android.databinding.TitleGutterPersonBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A member's avatar as a title bar's title (layout title_gutter_person); a tap goes through
 * SwitchConsumer's case 4 to the model.
 */
class PersonGutterItem(context: Context, model: PersonGutterModel) : BaseComponent<PersonGutterModel, TitleGutterPersonBinding>(model)
{
    init
    {
        rootView = View.inflate(context, R.layout.title_gutter_person, null)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val avatar = (SwitchFunction0(this, 21)() as TitleGutterPersonBinding).root as ImageView
        avatar.setBackgroundColor(Color.LTGRAY)
        // With no person set, the description is cleared to null.
        avatar.contentDescription = model.getPerson()?.id?.toString()
        avatar.setOnClickListener(model.tapListener(4))
    }
}
