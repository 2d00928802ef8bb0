package com.syrino.android.ui.components.recycler

/**
 * Fills a component from a model.
 */
fun interface ComponentBinder<C, M>
{
    fun populateComponent(component: C, model: M)
}
