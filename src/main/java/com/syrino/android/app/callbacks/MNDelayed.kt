package com.syrino.android.app.callbacks

import android.os.Handler
import android.os.Looper

/**
 * Runs the action on the main thread once delayMillis have passed after run().
 */
class MNDelayed(private val delayMillis: Long, private val action: MNAction) : MNAction
{
    override fun runThrows()
    {
        Handler(Looper.getMainLooper()).postDelayed({ action.run() }, delayMillis)
    }
}
