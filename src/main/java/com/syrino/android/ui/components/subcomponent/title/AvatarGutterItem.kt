/*
 * Draws an avatar model as a row: a grey square tagged with the avatar URL, then the title with
 * the model's optional icon after it. The row is filled once at construction and again each time
 * the model marks itself dirty, through the handler BaseComponent adds.
 */
package com.syrino.android.ui.components.subcomponent.title

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks.switching.SwitchFunction0
import com.syrino.android.R
import com.syrino.android.databinding.TitleGutterAvatarBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * An avatar and its title as a title bar's title (layout title_gutter_avatar); a tap goes through
 * SwitchConsumer's case 3 to the model.
 */
class AvatarGutterItem(context: Context, model: AvatarGutterModel) : BaseComponent<AvatarGutterModel, TitleGutterAvatarBinding>(model)
{
    init
    {
        // rootView must be set before the first fill, since BaseComponent's dirty handler redraws
        // only once rootView is initialized.
        rootView = View.inflate(context, R.layout.title_gutter_avatar, null)
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        val row = (SwitchFunction0(this, 17)() as TitleGutterAvatarBinding).root as LinearLayout
        val context = row.context
        // Clears the old children so a redraw replaces the avatar and title instead of adding a
        // second pair.
        row.removeAllViews()
        row.addView(ImageView(context).apply {
            setBackgroundColor(Color.LTGRAY)
            contentDescription = model.getAvatar()
            layoutParams = LinearLayout.LayoutParams(64, 64)
        })
        row.addView(TextView(context).apply {
            text = model.getTitle().get(context)
            setTextColor(themeContext.textOnHeaderColor)
            setPadding(16, 0, 0, 0)
            // A null icon becomes 0, which puts no drawable after the text.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, model.getIconImage() ?: 0, 0)
        })
        row.setOnClickListener(model.tapListener(3))
    }
}
