package com.syrino.android.app.callbacks

import android.os.Handler
import app.callbacks.SwitchedFunction0
import android.os.Looper

/**
 * Runs the action on the main thread once delayMillis have passed after run().
 */
class MNDelayed(private val delayMillis: Long, private val action: MNAction) : MNAction
{
    fun callback() = action.run()

    override fun runThrows()
    {
        Handler(Looper.getMainLooper()).postDelayed({ SwitchedFunction0(this, 13).invoke() }, delayMillis)
    }
}
