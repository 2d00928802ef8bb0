package com.syrino.android.features.feed.screens

import android.widget.ProgressBar
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The main feed: a pull down from its top loads the newest posts again (FeedComposite, through
// ConsumerDispatcher 23), and its indicator stops once they are in (FeedRefreshCallback).
@RunWith(RobolectricTestRunner::class)
class GlobalFeedFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun aPullShowsAPostMadeSinceTheFeedLoaded()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.texts().toString(), app.waitFor("New oscilloscope arrived"))
        val answer = app.sendAs("grace@syrino.test", "hopper12", "api/posts", """{"space_id": 10, "type": "post", "title": "Fresh solder in"}""")
        assertTrue(answer, answer.startsWith("201"))
        assertFalse(app.isShown("Fresh solder in"))
        app.pull("Welcome checklist: 2 of 3 done")
        assertTrue(app.texts().toString(), app.waitFor("Fresh solder in"))
        assertTrue(app.views(app.activity.window.decorView).none { it is ProgressBar })
    }
}
