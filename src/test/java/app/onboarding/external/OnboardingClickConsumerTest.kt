package app.onboarding.external

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A membership waiting for approval: checking again keeps the member waiting; another account
// goes back to signing in.
@RunWith(RobolectricTestRunner::class)
class OnboardingClickConsumerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun pendingApprovalChecksAgainOrChangesAccount()
    {
        app.launch()
        app.signIn("linus@syrino.test", "torvalds1")
        assertTrue(app.waitFor("waiting for a host's approval"))
        app.click("Check again")
        assertTrue(app.waitFor("waiting for a host's approval"))
        app.click("Use another account")
        assertTrue(app.waitFor("Forgot password?"))
        assertTrue(app.isShown("Signed in as linus@syrino.test"))
        // The other account signs in to the same network.
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.texts().toString(), app.waitFor("Signed in as ada@syrino.test"))
        app.click("Next")
        assertTrue(app.waitFor("NEW POST"))
    }
}
