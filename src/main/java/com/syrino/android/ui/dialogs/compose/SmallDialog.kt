package com.syrino.android.ui.dialogs.compose

import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.utils.DialogUtil

/**
 * A small compose dialog whose body is given by the subclass; the companion shows the small
 * dialogs of view models.
 */
open class SmallDialog : BaseSmallDialog()
{
    companion object
    {
        @JvmStatic
        fun showError(error: CommandError) = DialogUtil.showError(error)
    }
}
