package app.ui.callbacks

import android.content.Intent
import com.syrino.android.runner.AppDriver
import com.syrino.android.ui.dialogs.ViewImageDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// A feed card's attachments: the file opens in its viewer (AttachmentClickListener 0), the image large
// (CallbackDispatcher 17), the video in the player (VideoThumbnailClickListener 0, TaskDispatcher 1),
// each once.
@RunWith(RobolectricTestRunner::class)
class AttachmentClickListenerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun fileOpensItsViewerImageLargeAndVideoThePlayer()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.waitFor("Scope manual.pdf")

        app.click("Scope manual.pdf")
        // The !! fails the test here if the click started nothing.
        val file = app.takeStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW to "https://media.syrino.test/files/scope-manual.pdf", file.action to file.dataString)

        app.click("Scope front panel.jpg")
        assertTrue(ShadowDialog.getLatestDialog() is ViewImageDialog)
        // Taking again returns null, so the image click started no activity.
        assertNull(app.takeStartedActivity())

        app.click("Play video: Unboxing the scope")
        val video = app.takeStartedActivity()!!
        assertEquals(listOf("https://media.syrino.test/videos/2006.mp4", "video/*", "Unboxing the scope"),
                     listOf(video.dataString, video.type, video.getStringExtra(Intent.EXTRA_TITLE)))
        // A second take returning null shows that the video click started a single activity.
        assertNull(app.takeStartedActivity())
    }
}
