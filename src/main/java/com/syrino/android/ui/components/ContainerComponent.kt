/*
 * Stacks the children's root views inside the containerChildren view of an inflated layout and
 * keeps the children in a list. The binding is lazy, so it is first built when addChild or
 * removeChild uses it, after init has set rootView. The replaceChild overloads only add the
 * replacement's view.
 */
package com.syrino.android.ui.components

import com.syrino.android.ui.components.recycler.RecyclerComponent
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import componentbinding.ComponentBinder2
import com.syrino.android.R
import com.syrino.android.databinding.ComponentContainerBinding
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * Shows other components one under the other; its view is bound by ComponentBinder2 (case 22).
 */
class ContainerComponent(context: Context, model: ContainerModel = ContainerModel()) : BaseComponent<ContainerModel, View>(model)
{
    private val children = mutableListOf<BaseComponent<*, *>>()

    val binding by lazy { ComponentBinder2(this, 22).invoke() as ComponentContainerBinding }

    init
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.component_container, null, false)
    }

    fun addChild(child: BaseComponent<*, *>)
    {
        children.add(child)
        binding.containerChildren.addView(child.rootView)
    }

    fun removeChild(child: BaseComponent<*, *>)
    {
        // A child's view is removed only when the child was in the list, so removing an unknown or
        // already removed child does nothing.
        if (children.remove(child)) binding.containerChildren.removeView(child.rootView)
    }

    // The list that was loading takes the placeholder's turn (the placeholder draws no view).
    fun replaceChild(placeholder: PlaceholderComponent, replacement: ViewComponent)
    {
        binding.containerChildren.addView(replacement.wrappedView)
    }

    fun replaceChild(placeholder: PlaceholderComponent, replacement: RecyclerComponent)
    {
        binding.containerChildren.addView(replacement.recyclerView)
    }
}
