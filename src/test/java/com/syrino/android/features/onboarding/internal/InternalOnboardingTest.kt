package com.syrino.android.features.onboarding.internal

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Buying a plan inside the network: choosing among a bundle's plans, and a free plan's own step;
// from a plan link while signed out, after signing in or up.
@RunWith(RobolectricTestRunner::class)
class InternalOnboardingTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.isShown(it)) }

    // After a free plan, a member whom nothing keeps out lands in the network (the membership
    // check), with no membership status.
    private fun landsInTheNetwork(landing: String) =
        assertTrue(app.texts().toString(), app.waitFor(landing) && !app.isShown("You are a member of this network."))

    @Test
    fun aBundleOfSeveralPlansIsChosenFromAndAFreePlanJoins()
    {
        app.launch()
        app.signIn("grace@syrino.test", "hopper12")
        app.open("syrino://spaces/1/bundles/301/buy")
        app.click("Buy")
        shows("Choose a plan", "Monthly: USD 9.00 / month", "Yearly: USD 90.00 / year")
        // Backing out cancels: the about screen's Buy takes presses again.
        app.back()
        assertFalse(app.isShown("Choose a plan"))
        // So does the footer's Back (DispatchingConsumer 23).
        app.click("Buy")
        app.click("Back")
        assertFalse(app.isShown("Choose a plan"))
        app.click("Buy")
        app.click("Monthly: USD 9.00 / month")
        shows("Payment not completed: the billing service answered unpaid")
        app.click("OK")
        app.open("syrino://spaces/1/bundles/303/buy")
        app.click("Buy")
        landsInTheNetwork("Electronics Lab")
    }

    @Test
    fun aPlanLinkWhileSignedOutSignsInFirst()
    {
        app.launch("syrino://spaces/1/external_bundles/303")
        app.click("Buy")
        app.signIn("grace@syrino.test", "hopper12")
        landsInTheNetwork("Electronics Lab")
        app.back()
        // Signed in, the network's plan links are refused.
        app.open("syrino://spaces/1/external_bundles/302")
        shows("You're already signed in to this network.")
        app.click("OK")
        app.click("Sign out")
        app.open("syrino://spaces/1/external_bundles/302")
        app.click("Buy")
        app.signIn("grace@syrino.test", "hopper12")
        assertTrue(app.waitFor("Payment not completed: the billing service answered unpaid"))
    }

    @Test
    fun anInvitedPersonSignsUpFromAPlanLinkAndGoesOnToThePlan()
    {
        app.launch("syrino://spaces/1?invite_token=join-makers")
        app.open("syrino://spaces/1/external_bundles/303")
        app.click("Buy")
        app.click("Sign up")
        app.type("First name", "Mary")
        app.type("Email", "mary@syrino.test")
        app.type("Password", "wind2tunnel")
        app.click("Sign up")
        app.click("I accept the member terms")
        app.click("Accept")
        landsInTheNetwork("Signed in as mary@syrino.test")
    }
}
