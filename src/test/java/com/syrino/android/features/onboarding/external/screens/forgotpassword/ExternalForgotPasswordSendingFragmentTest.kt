/*
 * Drives the forgot-password flow through one AppDriver, closed after the test. The same form is
 * used twice: once with an address that is refused, then with one that is accepted and named in
 * the confirmation.
 */
package com.syrino.android.features.onboarding.external.screens.forgotpassword

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Forgot password from the sign-in screen: an unknown email is refused, mended and sent again.
@RunWith(RobolectricTestRunner::class)
class ExternalForgotPasswordSendingFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun anUnknownEmailIsRefusedThenAKnownOneGetsTheLink()
    {
        app.launch()
        app.click("Forgot password?")
        app.type("Email", "nobody@syrino.test")
        app.click("Send a reset link")
        assertTrue(app.waitFor("No member of this network has that email"))
        // The refusal is left with back before the email field is typed into again.
        app.back()
        app.type("Email", "ada@syrino.test")
        app.click("Send a reset link")
        // The confirmation quotes the address, so it proves the second email was the one sent.
        assertTrue(app.waitFor("We sent a link to choose a new password to ada@syrino.test"))
    }
}
