package com.syrino.android.features.onboarding.external.screens.authentication.signup

import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Signing up with a network's invite link: a weak password is refused, the member terms must be
// accepted, then the new member lands in the network; without the invite the server refuses.
@RunWith(RobolectricTestRunner::class)
class ExternalSignUpFragmentTest
{
    private val app = AppDriver()

    // Consents given in another test are not this one's.
    @Before
    fun setUp() = ExternalOnboarding.clear()

    @After
    fun tearDown() = app.close()

    private fun signUp(password: String)
    {
        app.type("First name", "Mary")
        app.type("Email", "mary@syrino.test")
        app.type("Password", password)
        app.click("Sign up")
    }

    private fun acceptTerms()
    {
        app.click("I accept the member terms")
        app.click("Accept")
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
        app.click("Accept")
        assertTrue(app.isShown("Email me offers"))
        acceptTerms()
        assertTrue(app.waitFor("Signed in as mary@syrino.test"))
        assertTrue(app.isShown("NEW POST"))
    }

    @Test
    fun noInviteNoSignUp()
    {
        app.launch()
        app.click("Sign up")
        signUp("wind2tunnel")
        acceptTerms()
        assertTrue(app.waitFor("An invite is needed to join this network"))
    }
}
