package com.syrino.android.ui.components.subcomponent.title

import android.view.View
import app.callbacks.switching.SwitchConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * An item of a title bar (left, center or right), found by its id. T is the item's own type, so
 * the setters chain. Changes of visibility, enabling and coachmark mark the item dirty.
 */
abstract class BaseGutterModel<T : BaseGutterModel<T>> : BaseComponentModel<T>()
{
    private var itemId: String = ""
    private var onClickHandler: MNConsumer<in T>? = null

    // View.VISIBLE, View.INVISIBLE or View.GONE.
    var visibility: Int = View.VISIBLE
        private set
    var isEnabled: Boolean = true
        private set
    var isCoachmarkShown: Boolean = false
        private set
    // Extra space between the item and the bar's edge (text and button items).
    var hasDefaultLeftMargin: Boolean = false
        private set
    var hasDefaultRightMargin: Boolean = false
        private set

    @Suppress("UNCHECKED_CAST")
    private fun self(): T = this as T

    fun getId(): String = itemId

    fun setId(id: String): T
    {
        itemId = id
        return self()
    }

    fun setOnClickHandler(handler: MNConsumer<in T>): T
    {
        onClickHandler = handler
        return self()
    }

    // A tap on the item; a disabled item ignores it.
    fun signalClick()
    {
        if (isEnabled) onClickHandler?.accept(self())
    }

    // A tap on the item's view, passed on by SwitchConsumer's case for the item's type and place.
    fun tapListener(tapCase: Int) =
        View.OnClickListener { SwitchConsumer(tapCase, MNConsumer { (it as BaseGutterModel<*>).signalClick() }).accept(this) }

    fun setDefaultLeftMargin(): T
    {
        hasDefaultLeftMargin = true
        return self()
    }

    fun setDefaultRightMargin(): T
    {
        hasDefaultRightMargin = true
        return self()
    }

    fun markEnabled(enabled: Boolean)
    {
        isEnabled = enabled
        markDirty()
    }

    fun setCoachmarkShown(shown: Boolean)
    {
        isCoachmarkShown = shown
        markDirty()
    }

    // Gone takes no room; shown again when false.
    fun toggleGone(gone: Boolean) = changeVisibility(if (gone) View.GONE else View.VISIBLE)

    // Hidden keeps its room; shown again when false.
    fun toggleHidden(hidden: Boolean) = changeVisibility(if (hidden) View.INVISIBLE else View.VISIBLE)

    fun toggleVisible(visible: Boolean) = toggleGone(!visible)

    fun gone() = toggleGone(true)

    fun show() = toggleGone(false)

    private fun changeVisibility(newVisibility: Int)
    {
        visibility = newVisibility
        markDirty()
    }
}
