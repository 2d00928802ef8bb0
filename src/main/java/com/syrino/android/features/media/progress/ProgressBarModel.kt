package com.syrino.android.features.media.progress

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * How far something shown with a progress bar is, in percent.
 */
class ProgressBarModel : BaseComponentModel<Any?>()
{
    var progress: Int = 0
        private set

    fun setCurrentProgress(percent: Int)
    {
        progress = percent.coerceIn(0, 100)
        markDirty()
    }
}
