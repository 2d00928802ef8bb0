/*
 * Builds a PlanAboutLauncher for bundle 999 whose error handler records each CommandError, wraps
 * it in BundleFailureHandler kind 0, then passes first an error and then a plain String.
 */
package app.handlers3

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.payments.PlanAboutLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// A failed bundle fetch reaches the builder's error handler; anything but a CommandError is refused.
class BundleFailureHandlerTest
{
    @Test
    fun aFetchErrorReachesTheBuildersHandler()
    {
        val heard = mutableListOf<CommandError>()
        val handler = BundleFailureHandler(PlanAboutLauncher.forBundleId(999).withErrorHandler(MNConsumer { heard.add(it) }), 0)
        handler.accept(CommandError(404, "Plan not found"))
        assertEquals(listOf("Plan not found"), heard.map { it.message })
        // Even a String equal to the error's message makes accept throw ClassCastException.
        assertTrue(runCatching { handler.accept("Plan not found") }.exceptionOrNull() is ClassCastException)
    }
}
