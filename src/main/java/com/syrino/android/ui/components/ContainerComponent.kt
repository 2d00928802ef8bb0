package com.syrino.android.ui.components

import android.content.Context
import android.widget.LinearLayout
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * Shows other components one under the other.
 */
class ContainerComponent(context: Context) : BaseComponent<BaseComponentModel<Any?>, LinearLayout>(BaseComponentModel())
{
    private val children = mutableListOf<BaseComponent<*, *>>()

    init
    {
        rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    }

    fun addChild(child: BaseComponent<*, *>)
    {
        children.add(child)
        (rootView as LinearLayout).addView(child.rootView)
    }

    fun removeChild(child: BaseComponent<*, *>)
    {
        if (children.remove(child)) (rootView as LinearLayout).removeView(child.rootView)
    }
}
