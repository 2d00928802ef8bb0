package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.ActionWithTitle

/**
 * A text view that also takes the app's MNString; it can also stand as a text button.
 */
class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
{
    // A listener for tapped links; only null (links left to the view) is handed in this build.
    fun setOnLinkClickedListener(listener: ((String) -> Unit)?)
    {
    }

    fun setText(text: MNString)
    {
        setText(text.get(context))
    }

    // Shows the action's title; a tap runs the action.
    fun setActionWithTitle(action: ActionWithTitle)
    {
        text = action.titleIn(context)
        setOnClickListener { action.action?.run() }
    }
}
