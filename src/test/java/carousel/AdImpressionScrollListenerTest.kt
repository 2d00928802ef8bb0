package carousel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.features.carousel.adapters.AdvertisementCardAdapter
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

// The feed's advertisement carousel: an ad on screen is reported once for each scroll direction
// (AdImpressionScrollListener, ImpressionsTracker), the direction being the one found when the last
// scroll settled; a tapped ad opens its link. Texts are measured as drawn (native graphics), so not every ad fits on screen.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdImpressionScrollListenerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) (0 until view.childCount).forEach { yieldAll(views(view.getChildAt(it))) }
    }

    private val sentBefore = LegacyAnalytics.sentEvents.size

    // The impressions this run of the app reported, as "advertisement direction".
    private fun impressions() = LegacyAnalytics.sentEvents.drop(sentBefore).filter { it[0] == "ad_impression" }.map { "${it[3]} ${it[1]}" }.sorted()

    private fun scrollTo(position: Int)
    {
        views(app.activity.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is AdvertisementCardAdapter }
            .smoothScrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun eachAdShownIsReportedOncePerDirection()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.waitFor("Workshop Pro: 20% off"))
        // Only the ads on screen, and the carousel has not scrolled yet.
        assertTrue(impressions().toString(), "801 scroll_down" in impressions() && "804 scroll_down" !in impressions()
                && impressions().all { it.endsWith("scroll_down") })

        scrollTo(3)
        assertEquals((801..804).map { "$it scroll_down" }, impressions())
        // Back, then on again: the way back still counts as the first direction (already reported);
        // once settled at the start, the next scroll reports each ad again, as scrolling up.
        scrollTo(0)
        assertEquals((801..804).map { "$it scroll_down" }, impressions())
        scrollTo(3)
        scrollTo(0)
        assertEquals((801..804).flatMap { listOf("$it scroll_down", "$it scroll_up") }, impressions())

        // A tap on an ad logs the click and opens its link (MultiActionClickListener 3).
        app.click("Workshop Pro: 20% off")
        assertEquals(listOf("801"), LegacyAnalytics.sentEvents.drop(sentBefore).filter { it[0] == "ad_click" }.map { it[3] })
        app.settle()
        assertTrue(app.texts().toString(), app.isShown("Workshop") && !app.isShown("Workshop Pro: 20% off"))
    }
}
