package com.syrino.android.features.debug.console

import android.content.Context
import timber.log.Timber

// Runs a command typed in the debug console.
object DebugConsole
{
    fun execute(context: Context, command: String, host: Any?)
    {
        Timber.d("Console: %s", command)
    }
}
