package app.callbacks

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The main screen's feed: prefetched first page, paging (FetchNextSuspendLambda), cheer and hide
// on a card (PostCardCallback 0, 1, else).
@RunWith(RobolectricTestRunner::class)
class PostCardCallbackTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun feedPagesAndCardsUpdateLeaveOrReportTheError()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.waitFor("Best wood for a workbench top?"))
        assertFalse(app.isShown("My first LED matrix"))

        app.click("Cheer New oscilloscope arrived")
        assertTrue(app.texts().toString(), app.isShown("Cheered") && app.isShown("by Grace Hopper · 1 cheers"))
        // Her own post: the server refuses, the cheer is taken back and the error told.
        app.click("Cheer Calibrating a 3D printer in ten minutes")
        assertEquals("You can't cheer your own post", app.takeToast())
        assertEquals(1, app.texts().count { it == "Cheered" })

        app.click("Hide Best wood for a workbench top?")
        assertEquals("Post hidden", app.takeToast())
        assertFalse(app.isShown("Best wood for a workbench top?"))
        // A hidden card shifts no page: the next pages miss no post and end the feed.
        app.click("More posts")
        app.click("More posts")
        assertTrue(app.isShown("My first LED matrix") && app.isShown("Welcome to Syrino Makers"))
        assertFalse(app.isShown("More posts"))
    }
}
