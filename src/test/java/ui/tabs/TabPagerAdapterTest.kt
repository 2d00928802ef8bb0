package ui.tabs

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A space's events, a page for each filter: the filter badge switches pages, each loading its own list.
@RunWith(RobolectricTestRunner::class)
class TabPagerAdapterTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.isShown(it)) }

    @Test
    fun theFilterBadgeSwitchesPagesThatLoadTheirOwnEvents()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/14/events/upcoming")
        shows("Upcoming events", "Repair Cafe")
        app.click("Upcoming events")
        shows("Past events", "Events near you", "Your events")
        app.click("Past events")
        shows("Past events", "Winter Build Off")
        // The pages beyond the one next to the shown page load when picked: a failure is reported.
        app.server.stop()
        app.click("Past events")
        app.click("Your events")
        shows("Could not reach the server")
    }

    // A pull on a page loads it again (TabListConsumer): with the server gone, the failure is reported.
    @Test
    fun aPullOnAPageLoadsItAgain()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/14/events/past")
        shows("Winter Build Off")
        app.server.stop()
        app.pull("Winter Build Off")
        shows("Could not reach the server")
    }
}
