package com.syrino.android.features.onboarding.external.screens.searchnetwork.screens

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Finding a network from the sign-in screen: each shows its kind and avatar; the one picked is signed in to.
@RunWith(RobolectricTestRunner::class)
class NetworkSearchScreenTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun pickingANetworkSignsInToIt()
    {
        app.launch()
        app.click("Find another network")
        app.waitFor("Syrino Gardeners")
        listOf("Public", "Syrino Makers", "Paid", "A community of writers", "Free", "Syrino Gardeners").forEach {
            assertTrue("$it on ${app.texts()}", app.isShown(it))
        }
        // Each network's round avatar carries its test tag.
        assertEquals(3, app.tags().count { it == "Avatar" })
        // Back (SwitchedFunction0 25) returns to the sign-in screen.
        app.click("Back")
        assertFalse(app.isShown("Syrino Gardeners"))
        app.click("Find another network")
        app.waitFor("Syrino Gardeners")
        app.click("Syrino Writers")
        assertFalse(app.isShown("Find your network"))
        // Its sign-in is headed by its name (ExternalOnboardingHeaderComponent).
        assertTrue(app.isShown("Syrino Writers"))
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.waitFor("Signed in as ada@syrino.test"))
        assertTrue(app.isShown("Syrino Writers"))
    }
}
