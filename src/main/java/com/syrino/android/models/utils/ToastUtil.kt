package com.syrino.android.models.utils

import android.widget.Toast
import androidx.annotation.StringRes
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication

class ToastUtil
{
    companion object
    {
        private fun show(text: CharSequence) = Toast.makeText(MBApplication.getMainContext(), text, Toast.LENGTH_SHORT).show()

        @JvmStatic
        fun showDefault(@StringRes text: Int) = show(MBApplication.getMainContext().getText(text))

        @JvmStatic
        fun showDefault(text: MNString) = show(text.get(MBApplication.getMainContext()))

        @JvmStatic
        fun showNeutral(@StringRes text: Int) = show(MBApplication.getMainContext().getText(text))

        @JvmStatic
        fun showError(@StringRes text: Int) = show(MBApplication.getMainContext().getText(text))

        @JvmStatic
        fun showError(error: CommandError) = show(error.message)
    }
}
