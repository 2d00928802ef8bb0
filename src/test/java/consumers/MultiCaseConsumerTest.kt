/*
 * Checks that a new message produces a toast only while the main screen is shown. Grace posts to a
 * conversation through the test server's API, and the next toast is read with takeToast.
 */
package consumers

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A new message's conversation (MultiCaseConsumer 7) is told on the main screen only.
@RunWith(RobolectricTestRunner::class)
class MultiCaseConsumerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // Posts as Grace. The body is placed into the JSON by string interpolation, so it must not
    // contain quotes.
    private fun grace(conversation: Long, body: String) =
        app.sendAs("grace@syrino.test", "hopper12", "api/conversations/$conversation/messages", """{"body":"$body"}""")

    @Test
    fun aNewMessageIsToldOnTheMainScreenOnly()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        // Reading a toast right after sign-in clears any earlier one, so the next takeToast sees
        // only the message's toast.
        app.takeToast()
        grace(500, "Loom parts arrived")
        assertEquals("Ada Lovelace & Grace Hopper · Grace: Loom parts arrived", app.takeToast())

        // App settings replaces the main screen, so the second message is expected to give no
        // toast at all (null).
        app.open("syrino://spaces/1/app-settings")
        grace(501, "Lounge is open")
        assertNull(app.takeToast())
    }
}
