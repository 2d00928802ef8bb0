/*
 * Checks how an event's info rows show and respond on two screens: the post search results and a
 * space's events list. The search helper launches, signs in, opens search by deep link and submits
 * a term. The tests then read the shown texts, click rows, and inspect what each click left
 * behind: the last analytics event that LegacyAnalytics recorded, the started activity, or the
 * screen now shown. The events list tests open the list directly and go back after each click, so
 * the next click starts from the list again.
 */
package app.callbacks.dispatch

import android.content.Intent
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// An event's info rows (EventInfoComposite), as the search screen and an events list's card show them.
@RunWith(RobolectricTestRunner::class)
class EventInfoSupplierTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // The helper launches and signs in itself, so it has to be the first call in a search test.
    private fun search(term: String)
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/1/search")
        app.type("Search posts", term)
        app.click("Search")
    }

    @Test
    fun theMeetingLinkIsCountedAndOpened()
    {
        search("clinic")
        listOf("3D printing clinic", "2027-02-03", "Online").forEach { assertTrue(it, app.isShown(it)) }
        app.click("https://meet.syrino.test/print-clinic")
        // The last recorded event must be this link click, compared field by field; an event sent
        // after the click would make this check fail.
        assertEquals(listOf("clicked event link meeting link", "click", "post", "301:11"), LegacyAnalytics.sentEvents.last())
        // The link opens through a chooser intent rather than directly.
        assertEquals(Intent.ACTION_CHOOSER, app.takeStartedActivity()?.action)
    }

    // The card, its place row or its button opens the event (DispatchingLambda 28, ConsumerDispatcher 8, 9).
    @Test
    @Config(qualifiers = "h720dp")
    fun anEventsListCardOpensItsEvent()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/14/events/upcoming")
        listOf("Maker Night", "2031-03-07", "Repair Cafe", "Boston", "View event").forEach { assertTrue(it, app.isShown(it)) }
        listOf("Repair Cafe", "Boston", "View event").forEach {
            app.click(it)
            // Each click must reach the event's screen, found by its space line, and drop the
            // list's title; back then returns to the list for the next item.
            assertTrue(it, app.waitFor("In Meetups") && !app.isShown("Upcoming events"))
            app.back()
        }
        assertTrue(app.isShown("View event"))
    }

    // A recurring event's card switches to another date (SwitchBiConsumer 0, Event.fetchInstance,
    // ConsumerDispatcher 7); a date that can't be loaded leaves the card as it was.
    @Test
    fun aRecurringEventSwitchesInstance()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/14/events/upcoming")
        assertTrue(app.isShown("Going: Ada Lovelace, Grace Hopper"))
        app.click("2031-03-14")
        // After the switch the picked date appears twice and the first date only once, which shows
        // that the card now carries the picked date.
        assertEquals(listOf("2031-03-14", "2031-03-14"), app.texts().filter { it == "2031-03-14" })
        assertEquals(listOf("2031-03-07"), app.texts().filter { it == "2031-03-07" })
        app.server.stop()
        app.click("2031-03-21")
        // With the server stopped, loading the new date fails, and the counts stay the same as
        // they were before that click.
        assertEquals(listOf("2031-03-14", "2031-03-14"), app.texts().filter { it == "2031-03-14" })
    }

    @Test
    fun anEventWithoutMeetingLinkHasNoLinkRow()
    {
        search("solder")
        assertTrue(app.isShown("Makers Lab, room 2"))
        assertFalse(app.isShown("https://"))
    }
}
