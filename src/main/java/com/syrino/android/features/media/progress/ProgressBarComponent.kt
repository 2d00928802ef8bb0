/*
 * Mirrors a ProgressBarModel's percent in a horizontal ProgressBar, built and drawn once at
 * construction and redrawn by each renderAndPopulate.
 */
package com.syrino.android.features.media.progress

import android.content.Context
import android.widget.ProgressBar
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A horizontal progress bar drawn from its model.
 */
class ProgressBarComponent(context: Context, model: ProgressBarModel) : BaseComponent<ProgressBarModel, ProgressBar>(model)
{
    init
    {
        // Max 100 matches the model's 0 to 100 clamp, so a progress of 40 fills 40% of the bar.
        rootView = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        renderAndPopulate()
    }

    override fun renderAndPopulate()
    {
        (rootView as ProgressBar).progress = model.progress
    }
}
