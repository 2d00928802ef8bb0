package app.callbacks

import android.view.ViewGroup
import android.widget.ProgressBar
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// The main screen's feed: prefetched first page, paging (FetchNextSuspendLambda), cheer and hide
// on a card (PostCardCallback 0, 1, else); delete of her own post from its screen (ActionBarTask 1,
// then 0 with a spinner), after which the card has left the feed; a hide that fails is told (UiLambdaDispatcher 3).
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

        app.click("Calibrating a 3D printer in ten minutes")
        app.click("More")
        app.click("Delete")
        assertTrue(app.isShown("Delete this post? This can't be undone."))
        app.click("Delete")
        assertEquals("Post deleted", app.takeToast())
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) is ProgressBar && !loading.isShowing)
        app.back()
        assertFalse(app.isShown("Calibrating a 3D printer in ten minutes"))
        // Gone on the server too: the feed fetched again lacks it.
        app.restart()
        assertTrue(app.waitFor("New oscilloscope arrived"))
        assertFalse(app.isShown("Calibrating a 3D printer in ten minutes"))
        // A hide that can't reach the server tells why (UiLambdaDispatcher 3), and the card stays.
        app.server.stop()
        app.click("Hide New oscilloscope arrived")
        assertEquals("Could not reach the server", app.takeToast())
        assertTrue(app.isShown("New oscilloscope arrived"))
    }
}
