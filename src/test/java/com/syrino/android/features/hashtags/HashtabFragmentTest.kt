package com.syrino.android.features.hashtags

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A space's hashtags tab: HashtabModel from ComponentBindingProvider 19, its pages through
// ActionDispatcher 11's HighlightedHashtags and ResultConsumer 7/8, each row bound by kind 16.
@RunWith(RobolectricTestRunner::class)
class HashtabFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.isShown(it)) }

    @Test
    fun theTabPagesItsHashtagsAndAFailedPageCanBeAskedForAgain()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/10/hashtags")
        shows("Hashtags", "#introductions", "#tools", "Show more hashtags")
        assertFalse(app.isShown("#kits"))
        app.click("Show more hashtags")
        shows("#tools", "#kits", "#firstbuild")
        assertFalse(app.isShown("Show more hashtags"))
        // A page that fails says why and keeps its pager.
        app.open("syrino://spaces/1/spaces/10/hashtags")
        app.server.stop()
        app.click("Show more hashtags")
        shows("Could not reach the server", "Show more hashtags")
        assertFalse(app.isShown("#kits"))
    }
}
