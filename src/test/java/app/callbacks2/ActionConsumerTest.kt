package app.callbacks2

import android.view.View
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.feed.screens.FeedScrollView
import com.syrino.android.runner.AppDriver
import com.syrino.android.runner.views
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The main screen's title (ActionConsumer 16): a scrolled feed goes up, a feed at its top shows the network's about popup.
@RunWith(RobolectricTestRunner::class)
class ActionConsumerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun theTitleScrollsTheFeedUpOrTellsAboutTheNetwork()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        // Robolectric lays nothing out: the feed is given a short window and scrolled down.
        val feed = views(MBApplication.mainActivity.window.decorView).filterIsInstance<FeedScrollView>().first()
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        feed.layout(0, 0, 1080, 200)
        feed.scrollTo(0, 100)
        app.click("Syrino Makers")
        assertFalse(app.isShown("Members can share"))

        feed.scrollTo(0, 0)
        app.click("Syrino Makers")
        assertTrue(app.texts().toString(), app.isShown("Members can share: posts, questions, articles, events"))
    }
}
