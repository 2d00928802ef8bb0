/*
 * Shows either the spinner or the done mark, as the model's isDone flag says, and makes the other
 * gone.
 */
package com.syrino.android.app.component.fancyspinner

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A spinner and the mark that replaces it when done.
 */
class FancySpinnerComponent(model: FancySpinnerModel, val spinner: View, val doneMark: View) :
    BaseComponent<FancySpinnerModel, View>(model)
{
    init
    {
        rootView = spinner
        // Drawn at once, so the views match the model before its first change.
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        spinner.visibility = if (model.isDone) View.GONE else View.VISIBLE
        doneMark.visibility = if (model.isDone) View.VISIBLE else View.GONE
    }
}
