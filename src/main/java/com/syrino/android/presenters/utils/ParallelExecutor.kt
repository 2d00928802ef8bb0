package com.syrino.android.presenters.utils

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts every task at once and reports once all have finished: onSuccess when no required task
 * failed, else onError with the first required failure. A failed optional task is only logged.
 */
class ParallelExecutor
{
    val tasks = mutableListOf<ParallelTask>()
    val pendingCount = AtomicInteger(0)

    class ParallelTask(val logMessage: String,
                       val isRequired: Boolean,
                       val block: (MNAction, MNConsumer<CommandError>) -> Unit)

    fun addTask(task: ParallelTask)
    {
        tasks.add(task)
    }

    fun execute(onSuccess: MNAction, onError: MNConsumer<CommandError>)
    {
        pendingCount.set(tasks.size)
        var failure: CommandError? = null
        val finishOne = {
            if (pendingCount.decrementAndGet() == 0)
            {
                failure?.let { MNCallback.safeInvoke(onError, it) } ?: MNCallback.safeInvoke(onSuccess)
            }
        }
        if (tasks.isEmpty())
        {
            MNCallback.safeInvoke(onSuccess)
            return
        }
        for (task in tasks.toList())
        {
            Timber.d(task.logMessage)
            task.block(
                MNAction { finishOne() },
                MNConsumer { error ->
                    Timber.w("${task.logMessage} failed: ${error.message}")
                    if (task.isRequired && failure == null) failure = error
                    finishOne()
                })
        }
    }
}
