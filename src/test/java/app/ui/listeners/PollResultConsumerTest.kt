package app.ui.listeners

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A poll card on the main feed: an answer goes through the card (DispatchCallback 1) to the
// server, the results show as hot and cold (PollHotColdViewFactory) and the space is named
// (PollResultConsumer 0); a second answer is refused and told, and the poll takes answers again
// (PollResultConsumer 1); its title opens it.
@RunWith(RobolectricTestRunner::class)
class PollResultConsumerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun answerShowsResultsAndNamesTheSpaceASecondIsRefused()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("More posts")
        assertTrue(app.waitFor("Which board for the next workshop?"))
        assertFalse(app.isShown("Hot:"))

        app.click("Raspberry Pi Pico")
        assertTrue(app.texts().toString(), app.isShown("Your answer is in, in General."))
        app.click("OK")
        assertTrue(app.isShown("Hot: ESP32 (2)") && app.isShown("Cold: Raspberry Pi Pico (1)"))

        app.click("ESP32")
        assertTrue(app.isShown("You already answered this poll"))
        app.click("OK")
        app.click("Arduino Uno")
        assertTrue(app.isShown("You already answered this poll"))
        // The card's title opens the poll (CallbackDispatcher 8).
        app.click("OK")
        app.click("Which board for the next workshop?")
        assertTrue(app.texts().toString(), app.waitFor("Pick one; the most votes wins."))
    }
}
