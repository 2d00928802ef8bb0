package com.syrino.android.presenters.utils

import app.ui.focus.DeferredClickHandler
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
        if (tasks.isEmpty())
        {
            MNCallback.safeInvoke(onSuccess)
            return
        }
        // Once the last task is done: the first required failure, else success.
        val onTasksFinished: () -> Unit = {
            val error = failure
            if (error != null) MNCallback.safeInvoke(onError, error) else MNCallback.safeInvoke(onSuccess)
        }
        for (task in tasks.toList())
        {
            Timber.d(task.logMessage)
            // Each finished task counts down; the last one reports (DeferredClickHandler kind 13).
            val finishOne = DeferredClickHandler(this, task, 13, onTasksFinished)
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
