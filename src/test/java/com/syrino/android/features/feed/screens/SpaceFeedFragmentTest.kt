/*
 * Signs in, opens a space's feed by deep link and reads the title bar's background back from the
 * window's view tree.
 */
package com.syrino.android.features.feed.screens

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.syrino.android.R
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A space's feed is drawn in the space's colour: its title bar (MultiCaseAction 6).
@RunWith(RobolectricTestRunner::class)
class SpaceFeedFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun theFeedTakesTheSpacesColour()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/10/feed")
        // Waiting for a post of the feed makes sure the feed has bound before the bar is read.
        assertTrue(app.texts().toString(), app.waitFor("My first LED matrix"))
        // single fails the test if the header id matches no view or more than one.
        val bar = app.views(app.activity.window.decorView).single { it.id == R.id.titled_list_header }
        // The cast holds only while the background is a plain ColorDrawable; any other drawable
        // throws ClassCastException.
        assertEquals(Color.parseColor("#2E7D32"), (bar.background as ColorDrawable).color)
    }
}
