package com.syrino.android.app.callbacks

import android.content.Intent

/**
 * Told when a popup closes, with what it leaves behind.
 */
fun interface OnDialogDismissListener
{
    fun onDismiss(resultIntent: Intent)
}
