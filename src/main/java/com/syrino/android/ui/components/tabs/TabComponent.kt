package com.syrino.android.ui.components.tabs

import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A row of tabs drawn from its model: a title a tab, the selected one bold on its own colour. A tap
 * on another tab selects it.
 */
class TabComponent(model: TabModel) : BaseComponent<TabModel, LinearLayout>(model)
{
    fun bind(row: LinearLayout): TabComponent
    {
        rootView = row
        renderAndPopulate()
        return this
    }

    override fun renderAndPopulate()
    {
        val row = rootView as LinearLayout
        row.removeAllViews()
        model.titles.forEachIndexed { index, title ->
            row.addView(TextView(row.context).apply {
                text = title
                isSelected = index == model.selectedTabIndex
                setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                if (isSelected) setBackgroundColor(ContextCompat.getColor(context, R.color.space_profile_image_light))
                setPadding(24, 16, 24, 16)
                setOnClickListener { if (index != model.selectedTabIndex) model.setSelectedTab(index, smoothAnim = true) }
            })
        }
    }
}

// The tabs' titles and the one selected (-1 until one is).
class TabModel : BaseComponentModel<Any?>()
{
    var titles: List<String> = emptyList()

    var selectedTabIndex = -1
        private set

    // There is no animation here, so smoothAnim changes nothing.
    fun setSelectedTab(index: Int, smoothAnim: Boolean)
    {
        selectedTabIndex = index
        markDirty()
    }
}
