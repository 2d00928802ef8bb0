package com.syrino.android.ui.components.todo.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syrino.android.app.callbacks.MNAction

/**
 * A piece of a screen drawn from its model; B is the view it binds.
 */
open class BaseComponent<M : BaseComponentModel<*>, B>(val model: M)
{
    // The view that this component fills.
    lateinit var rootView: View

    // The colours of the screen's theme.
    var themeContext = ThemeContext()

    init
    {
        model.addOnDirtyHandler(MNAction { if (::rootView.isInitialized) renderAndPopulate() })
    }

    // Makes the component's view and fills it; each component makes its own.
    open fun createView(inflater: LayoutInflater, parent: ViewGroup)
    {
        rootView = FrameLayout(inflater.context)
        renderAndPopulate()
    }

    // Fills the view from the model; each component draws its own part.
    open fun renderAndPopulate()
    {
    }
}
