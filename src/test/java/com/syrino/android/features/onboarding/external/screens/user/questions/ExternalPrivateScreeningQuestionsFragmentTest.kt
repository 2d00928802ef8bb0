package com.syrino.android.features.onboarding.external.screens.user.questions

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A member waiting for approval answers the question not answered before (a blank answer is not
// sent), still waits, and is let in when a host approves him; a refused submit can be sent again.
@RunWith(RobolectricTestRunner::class)
class ExternalPrivateScreeningQuestionsFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun aPendingMemberAnswersAndIsLetInOnApproval()
    {
        app.launch()
        app.signIn("linus@syrino.test", "torvalds1")
        app.click("Answer the questions")
        assertTrue(app.waitFor("How did you hear about Syrino Makers?"))
        assertFalse(app.isShown("What do you like to make?"))
        app.type("How did you hear about Syrino Makers?", "   ")
        app.click("Submit answers")
        assertTrue(app.isShown("Submit answers"))
        app.type("How did you hear about Syrino Makers?", "A friend")
        app.click("Submit answers")
        assertTrue(app.waitFor("Answer the questions"))
        // Nothing is left to answer: the pending alert, whose OK shows the status again (ActionRunner 3).
        app.click("Answer the questions")
        assertTrue(app.waitFor("Nothing is left to answer. Your request waits for a host's approval."))
        app.click("OK")
        assertTrue(app.waitFor("Answer the questions"))
        app.sendAs("ada@syrino.test", "lovelace1", "api/networks/1/membership_approvals", """{"user_id":103}""")
        assertTrue(app.waitFor("NEW POST"))
    }

    @Test
    fun aRefusedSubmitShowsWhyAndTakesPressesAgain()
    {
        app.launch()
        app.signIn("linus@syrino.test", "torvalds1")
        app.click("Answer the questions")
        app.type("How did you hear about Syrino Makers?", "A friend")
        app.server.stop()
        app.click("Submit answers")
        assertTrue(app.waitFor("Could not reach the server"))
        app.click("OK")
        // Submit is idle again (CallbackDispatcher 26), so a second press is sent and refused too.
        app.click("Submit answers")
        assertTrue(app.waitFor("Could not reach the server"))
    }
}
