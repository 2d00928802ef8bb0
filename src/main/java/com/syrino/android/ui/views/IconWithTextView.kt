package com.syrino.android.ui.views

import android.content.Context
import android.widget.TextView

/**
 * A text with an icon; a spinner takes the icon's place while busy.
 */
class IconWithTextView(context: Context) : TextView(context)
{
    fun showSpinner()
    {
    }
}
