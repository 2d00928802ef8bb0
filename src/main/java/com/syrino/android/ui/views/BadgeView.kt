package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.syrino.android.models.view.BadgeModel

/**
 * Shows a badge's text.
 */
class BadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
{
    fun setBadgeModel(model: BadgeModel)
    {
        text = model.text.text
    }
}
