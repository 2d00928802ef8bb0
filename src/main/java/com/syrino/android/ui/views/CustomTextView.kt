package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.syrino.android.data.models.ActionWithTitle

/**
 * The app's text view; it can also stand as a text button.
 */
class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
{
    // Shows the action's title; a tap runs the action.
    fun setActionWithTitle(action: ActionWithTitle)
    {
        text = action.titleIn(context)
        setOnClickListener { action.action?.run() }
    }
}
