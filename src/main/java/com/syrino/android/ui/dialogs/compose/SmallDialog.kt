package com.syrino.android.ui.dialogs.compose

import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.utils.DialogUtil

/**
 * The small dialogs shown from view models.
 */
object SmallDialog
{
    @JvmStatic
    fun showError(error: CommandError) = DialogUtil.showError(error)
}
