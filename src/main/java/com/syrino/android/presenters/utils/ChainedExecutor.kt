package com.syrino.android.presenters.utils

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs tasks one after another.
 */
class ChainedExecutor
{
    // A step: what to log when it fails and whether a failure stops the chain.
    class ChainedTask(val logMessage: String, val breakOnFailure: Boolean, val task: (MNAction, MNConsumer<Any?>) -> Unit)

    val currentIndex = AtomicInteger(0)
    val tasks = mutableListOf<ChainedTask>()

    fun execute(onAllExecuted: MNAction, onError: MNConsumer<Any?>)
    {
        val index = currentIndex.getAndIncrement()
        if (index >= tasks.size)
        {
            tasks.clear()
            onAllExecuted.run()
            return
        }
        tasks[index].task(MNAction { execute(onAllExecuted, onError) }, onError)
    }
}
