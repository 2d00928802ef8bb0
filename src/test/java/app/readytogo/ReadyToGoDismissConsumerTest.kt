package app.readytogo

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Ready to go: the server's refusal (the room has stopped broadcasting) dismisses the dialog and reaches its error handler.
@RunWith(RobolectricTestRunner::class)
class ReadyToGoDismissConsumerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun refusedJoinShowsTheError()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.waitFor("Sign out")
        app.open("syrino://spaces/1/live_spaces/900")
        assertTrue(app.waitFor("Ready to go?"))
        // The host ends the broadcast before the member joins.
        app.sendAs("ada@syrino.test", "lovelace1", "api/live_spaces/900/end", "{}")
        app.click("Join")
        assertTrue(app.waitFor("This live room isn't broadcasting right now."))
        assertFalse(app.isShown("Ready to go?"))
        assertNull(shadowOf(app.activity).nextStartedActivity)
    }
}
