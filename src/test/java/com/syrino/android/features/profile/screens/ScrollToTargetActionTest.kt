package com.syrino.android.features.profile.screens

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A member's events link opens the list over their profile, which is scrolled to the events.
@RunWith(RobolectricTestRunner::class)
class ScrollToTargetActionTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun profileUnderTheEventsListIsScrolledToTheEvents()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.waitFor("Sign out"))
        app.open("syrino://spaces/1/spaces/11/members/101/events")
        assertTrue(app.waitFor("Compiler clinic · 2025-07-08 17:00"))
        app.back()
        assertTrue(app.waitFor("Follow"))
        // Scrolled there, the toolbar has collapsed and shows the member's name over the content.
        assertEquals(2, app.texts().count { it == "Grace Hopper" })
        assertTrue(app.isShown("Compiler clinic · 2025-07-08 17:00"))
    }
}
