package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.syrino.android.models.view.BadgeModel

/**
 * Shows a badge's text; with no badge it is hidden.
 */
class BadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
{
    fun setBadgeModel(model: BadgeModel?)
    {
        text = model?.text?.text
        visibility = if (model == null) View.GONE else View.VISIBLE
    }

    // The badge's text; setting it shows the badge (setTitle for callers that call it so).
    var title: String
        get() = text.toString()
        @JvmName("setTitleText")
        set(value)
        {
            text = value
            visibility = View.VISIBLE
        }

    fun setTitle(title: String)
    {
        this.title = title
    }

    // The icon at the badge's right end.
    fun setRightIcon(@DrawableRes icon: Int)
    {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
    }
}
