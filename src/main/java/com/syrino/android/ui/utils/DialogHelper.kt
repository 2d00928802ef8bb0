package com.syrino.android.ui.utils

import com.syrino.android.app.network.CommandError

object DialogHelper
{
    @JvmStatic
    fun showErrorDialog(message: String)
    {
        DialogUtil.showError(CommandError(0, message))
    }
}
