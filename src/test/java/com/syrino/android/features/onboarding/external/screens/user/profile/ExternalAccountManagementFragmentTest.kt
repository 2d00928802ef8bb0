package com.syrino.android.features.onboarding.external.screens.user.profile

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Account management: a member without a first name confirms it before the network opens; another
// account signs in from there, or from the status of a removed member.
@RunWith(RobolectricTestRunner::class)
class ExternalAccountManagementFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun theMissingNameIsConfirmedBeforeTheNetworkOpens()
    {
        app.launch()
        app.signIn("alan@syrino.test", "turing12")
        app.click("Next")
        assertTrue(app.waitFor("First name is required"))
        app.back()
        app.type("First name", "Alan")
        app.click("Next")
        assertTrue(app.waitFor("NEW POST"))
        // The name is the server's now: the next start goes straight in.
        app.restart()
        assertTrue(app.waitFor("NEW POST"))
    }

    @Test
    fun anotherAccountSignsInFromThere()
    {
        app.launch()
        app.signIn("alan@syrino.test", "turing12")
        app.click("Use another account")
        assertTrue(app.isShown("Signed in as alan@syrino.test"))
        app.signIn("grace@syrino.test", "hopper12")
        assertTrue(app.waitFor("Signed in as grace@syrino.test"))
        app.click("Next")
        assertTrue(app.waitFor("Electronics Lab"))
    }

    @Test
    fun aRemovedMemberChangesAccount()
    {
        app.launch()
        app.signIn("edsger@syrino.test", "dijkstra1")
        assertTrue(app.waitFor("Your membership of this network has ended."))
        assertTrue(app.isShown("Signed in as edsger@syrino.test"))
        app.click("Use another account")
        assertTrue(app.waitFor("Forgot password?"))
    }
}
