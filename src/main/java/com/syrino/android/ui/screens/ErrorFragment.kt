package com.syrino.android.ui.screens

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.fragments.MBFragment

/**
 * A screen that failed to load, with a retry (not reached in this build).
 */
class ErrorFragment : MBFragment()
{
    var onRefresh: MNAction? = null

    fun refresh()
    {
        onRefresh?.run()
    }
}
