package calvevex

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The global composer's tags (SpaceTagLoader through GlobalCalveVexPageableModel): New post on the
// main screen opens it, the network's spaces load, the search field's text picks them, and a space
// picked takes the new post.
@RunWith(RobolectricTestRunner::class)
class SpaceTagLoaderTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private val spaces = listOf("Electronics Lab", "General", "Laser Cutting", "Meetups", "Robotics Club", "Sewing Circle",
                                "Show and Tell", "Woodworking 101", "Workshop")

    private fun shownSpaces() = spaces.filter { app.isShown(it) }

    @Test
    fun theTagsHoldingTheSearchTermLoad()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("NEW POST")
        assertTrue(app.texts().toString(), app.waitFor("Woodworking 101"))
        assertEquals(spaces, shownSpaces())
        app.type("Search spaces", "ci")
        assertEquals(listOf("Sewing Circle"), shownSpaces())
        app.type("Search spaces", "quilting")
        assertTrue(app.isShown("Nothing here yet"))
        app.type("Search spaces", "work")
        app.click("Workshop")
        assertTrue(app.texts().toString(), app.isShown("New post in Workshop"))
        app.type("Title", "Bench vise recommendations")
        app.click("Post")
        assertTrue(app.texts().toString(), app.waitFor("By Ada Lovelace") && app.isShown("In Workshop"))
    }
}
