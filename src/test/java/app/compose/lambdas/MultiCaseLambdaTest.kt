package app.compose.lambdas

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A space's members directory or events list already shown switches to the linked tab (cases 8, 7).
@RunWith(RobolectricTestRunner::class)
class MultiCaseLambdaTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.isShown(it)) }

    @Test
    fun aShownSpaceTabSwitchesToTheLinkedOne()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/10/members/newest")
        shows("Newest members")
        app.open("syrino://spaces/1/spaces/10/members/top")
        shows("Top members")
        // The directory switched in place: back leaves it.
        app.back()
        assertFalse(app.isShown("Newest members"))
        app.open("syrino://spaces/1/spaces/14/events/past")
        shows("Past events", "Winter Build Off")
        app.open("syrino://spaces/1/spaces/14/events/upcoming")
        shows("Upcoming events", "Repair Cafe")
    }

    // The directory's own menu (MultiActionClickListener 1) switches it to another list type.
    @Test
    fun theDirectoryMenuSwitchesTheListType()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/10/members/newest")
        app.click("Newest members")
        shows("All members", "Explore members", "Members near you", "Top members")
        app.click("Top members")
        shows("Top members")
        val texts = app.texts()
        // Most points first: Grace heads the list, where the newest (Turing) headed it before.
        assertEquals(texts.toString(), "Grace Hopper · Boston · 520 points", texts[texts.indexOf("Top members") + 1])
    }
}
