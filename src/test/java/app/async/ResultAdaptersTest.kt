/*
 * Calls each result adapter directly with a recording MNConsumer and checks what reaches it, with
 * no app or server involved. SwitchConsumer also changes the global AppSession and DeepLinkManager
 * states, which the test reads back after each call.
 */
package app.async

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.constants.DeepLinkState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

// The result adapters forward what their callers give them, shaped by their case.
class ResultAdaptersTest
{
    private val results = mutableListOf<Any?>()
    private val record = MNConsumer<Any?> { results.add(it) }

    @Test
    fun aFailedResolutionStepReportsTheOriginalError()
    {
        val original = CommandError(402, "Payment required")

        // Three calls but only two reports are expected, and each is the original error, never the
        // error or flag given to accept.
        ResolutionFailureConsumer(record, original, 2).accept(CommandError(0, "Could not reach the server"))
        ResolutionFailureConsumer(record, original, 6).accept(true)
        ResolutionFailureConsumer(record, original, 6).accept(false)

        assertEquals(2, results.size)
        results.forEach { assertSame(original, it) }
    }

    @Test
    fun aListResultIsForwardedAndAnErrorBecomesAnEmptyList()
    {
        ResultForwardingFunction1(1, record).invoke(listOf("a", "b"))
        // A list given to case 1 is passed on as it is, while an error given to case 2 reaches the
        // consumer as an empty list.
        ResultForwardingFunction1(2, record).invoke(CommandError(500, "Boom"))

        assertEquals(listOf(listOf("a", "b"), emptyList<Any?>()), results)
    }

    @Test
    fun theSessionAndLinkCasesChangeStateBeforeTheyReport()
    {
        // Case 1 sets AppSession.currentState before it reports: 999 after a network failure and
        // 100 after a success.
        SwitchConsumer(1, record).accept(AppSessionResult.networkFailure("Down"))
        assertEquals(999, AppSession.currentState)
        SwitchConsumer(1, record).accept(AppSessionResult.success())
        assertEquals(100, AppSession.currentState)
        assertTrue((results[1] as AppSessionResult).isSuccess)

        // Case 26 sets DeepLinkManager.state to READY and wraps the error in a DeepLinkResult that
        // keeps its message.
        SwitchConsumer(26, record).accept(CommandError(404, "Not found"))
        assertEquals(DeepLinkState.READY, DeepLinkManager.state)
        assertEquals("Not found", (results[2] as DeepLinkResult).originalError.message)

        // Case 25 turns text into a flag: "TRUE" must give true and "yes" must give false.
        SwitchConsumer(25, record).accept("TRUE")
        SwitchConsumer(25, record).accept("yes")
        assertEquals(listOf<Any?>(true, false), results.drop(3))
    }
}
