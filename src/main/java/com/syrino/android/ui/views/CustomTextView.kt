package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.syrino.android.app.models.strings.MNString

/**
 * A text view that also takes the app's MNString.
 */
class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
{
    fun setText(text: MNString)
    {
        setText(text.get(context))
    }
}
