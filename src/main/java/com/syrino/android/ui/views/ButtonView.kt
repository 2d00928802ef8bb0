package com.syrino.android.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.syrino.android.data.constants.LegacyButtonStyle
import com.syrino.android.data.models.ActionWithTitle

/**
 * The app's button, painted in one of the legacy button styles.
 */
class ButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs)
{
    fun setButtonFromStyle(style: LegacyButtonStyle)
    {
        when (style)
        {
            LegacyButtonStyle.FILL_NETWORK -> setTextColor(Color.WHITE)
            // A secondary action: plain text on no fill.
            LegacyButtonStyle.PROFILE_PROMPT_SECONDARY -> setBackgroundColor(Color.TRANSPARENT)
        }
    }

    // Shows the action's title; a tap runs the action.
    fun setActionWithTitle(action: ActionWithTitle)
    {
        text = action.titleIn(context)
        setOnClickListener { action.action?.run() }
    }
}
