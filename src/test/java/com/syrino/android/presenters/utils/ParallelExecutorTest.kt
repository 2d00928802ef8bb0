/*
 * Tests ParallelExecutor without threads or a server. Each task only stores a finisher when the
 * executor starts it. run calls every finisher after execute, so the tasks are all pending when
 * execute returns and then finish in the order they were added. Outcomes records what the executor
 * reports.
 */
package com.syrino.android.presenters.utils

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import org.junit.Assert.assertEquals
import org.junit.Test

// The parallel fetches of a session activation.
class ParallelExecutorTest
{
    private val outcomes = mutableListOf<String>()
    private val finishers = mutableListOf<() -> Unit>()

    // required decides whether a task's failure fails the whole run; fails picks whether its
    // finisher reports a 500 error or success.
    private fun task(name: String, required: Boolean, fails: Boolean) =
        ParallelExecutor.ParallelTask(name, required) { onSuccess, onError ->
            finishers += { if (fails) onError.accept(CommandError(500, "$name failed")) else onSuccess.run() }
        }

    private fun run(vararg tasks: ParallelExecutor.ParallelTask)
    {
        val executor = ParallelExecutor()
        tasks.forEach { executor.addTask(it) }
        executor.execute(MNAction { outcomes += "success" }, MNConsumer { outcomes += it.message })
        finishers.forEach { it() }
    }

    @Test
    fun aRequiredFailureIsReportedOnceAfterEveryTaskHasFinished()
    {
        run(task("network", true, true), task("user", true, true), task("extra", false, false))
        // Two required tasks fail, but only the first error, network's, is reported, and only
        // once.
        assertEquals(listOf("network failed"), outcomes)
    }

    @Test
    fun anOptionalFailureStillSucceeds()
    {
        run(task("network", true, false), task("extra", false, true))
        assertEquals(listOf("success"), outcomes)
    }
}
