package com.syrino.android.features.chat.fragments

import android.widget.Toast
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.webui.JSToastData

/**
 * Shows a web page's toast (SwitchLambda 10; no web page in this build sends one). offset is the
 * toast's distance from the bottom, in dp.
 */
class ToastDisplayTask(val toast: JSToastData, val offset: Int) : MNAction
{
    override fun runThrows() = Toast.makeText(MBApplication.mainActivity, toast.message, Toast.LENGTH_SHORT).show()
}
