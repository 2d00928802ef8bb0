/*
 * Checks with Robolectric how VideoLauncher starts a player for a result from the running app's
 * activity. The started intent must carry the source's URL as its data and its title as
 * EXTRA_TITLE, and the consumer must at once get one string beginning "activity_result_". A
 * RESULT_OK answer to a second launch must then reach the same consumer as the returned data URI.
 */
package video.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.VideoSource
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The video player started for a result from the running app.
@RunWith(RobolectricTestRunner::class)
class VideoLauncherTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun launcherStartsThePlayerAndHandsOnItsString()
    {
        app.launch()
        val got = mutableListOf<String?>()
        val consumer = MNConsumer<String?> { got.add(it) }
        val source = VideoSource("https://cdn.syrino.test/intro.mp4", "Intro")
        VideoLauncher(consumer, source).run()
        val started = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(Uri.parse(source.url), started.intent.data)
        assertEquals("Intro", started.intent.getStringExtra(Intent.EXTRA_TITLE))
        assertEquals(1, got.size)
        assertEquals(true, got[0]!!.startsWith("activity_result_"))

        // The consumer and its list are reused, so index 1 holds the first string added after the
        // single one checked above.
        VideoLauncher(source, consumer).run()
        val player = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(player.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("https://cdn.syrino.test/intro.mp4#t=42")))
        assertEquals("https://cdn.syrino.test/intro.mp4#t=42", got[1])
    }
}
