package app.callbacks2

import android.os.Looper
import android.view.View
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.feed.screens.FeedScrollView
import com.syrino.android.runner.AppDriver
import com.syrino.android.runner.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The main screen's title (ActionConsumer 16): a scrolled feed goes up, a feed at its top shows the network's about page
// (AboutNetworkFragment) with its hosts and moderators (CallbackDispatcher 4).
// The saved posts' title (ActionConsumer 20) scrolls the posts up.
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
        assertFalse(app.isShown("About Syrino Makers"))

        feed.scrollTo(0, 0)
        app.click("Syrino Makers")
        assertTrue(app.texts().toString(), app.waitFor("Hosts and moderators: Ada Lovelace") && app.isShown("About Syrino Makers"))
    }

    @Test
    fun theSavedPostsTitleScrollsThePostsUp()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/current_user/saved_posts")
        val posts = views(MBApplication.mainActivity.window.decorView).filterIsInstance<FeedScrollView>()
            .single { it.id == R.id.post_list_scroll }
        posts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
        posts.layout(0, 0, 1080, 60)
        posts.scrollTo(0, 100)
        assertEquals(100, posts.scrollY)
        app.click("Saved posts")
        // The smooth scroll ends as time passes and the view computes its scroll (Robolectric draws nothing).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        posts.computeScroll()
        assertEquals(0, posts.scrollY)
    }
}
