package com.syrino.android.features.onboarding.external.screens.authentication.signup

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Signing up with a network's invite link: a weak password is refused, then the new member lands
// in the network; without the invite the server refuses.
@RunWith(RobolectricTestRunner::class)
class ExternalSignUpFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun signUp(password: String)
    {
        app.type("First name", "Mary")
        app.type("Email", "mary@syrino.test")
        app.type("Password", password)
        app.click("Sign up")
    }

    @Test
    fun anInvitedPersonSignsUpAndJoins()
    {
        app.launch("syrino://spaces/1?invite_token=join-makers")
        app.click("Sign up")
        signUp("password")
        assertTrue(app.waitFor("Choose a stronger password"))
        app.back()
        signUp("wind2tunnel")
        assertTrue(app.waitFor("Signed in as mary@syrino.test"))
        assertTrue(app.isShown("NEW POST"))
    }

    @Test
    fun noInviteNoSignUp()
    {
        app.launch()
        app.click("Sign up")
        signUp("wind2tunnel")
        assertTrue(app.waitFor("An invite is needed to join this network"))
    }
}
