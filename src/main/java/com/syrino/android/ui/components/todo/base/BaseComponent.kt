package com.syrino.android.ui.components.todo.base

import android.view.View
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

    // Fills the view from the model; each component draws its own part.
    open fun renderAndPopulate()
    {
    }
}
