package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that shows it is working: while its spinner shows, it reads "…" and takes no taps.
 */
class SpinnerButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs)
{
    private var idleText: CharSequence? = null

    @JvmOverloads
    fun showSpinner(show: Boolean = true)
    {
        if (show && idleText == null)
        {
            idleText = text
            text = "\u2026"
        }
        else if (!show && idleText != null)
        {
            text = idleText
            idleText = null
        }
        isEnabled = !show
    }
}
