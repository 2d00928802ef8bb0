/*
 * Checks what a ResultConsumer does with a push-token string and with a failed request, with the
 * whole app running under Robolectric. When a member is signed in, the token ends up on the server
 * under that member's id. Before sign-in nothing is installed, registration is not left running,
 * and the sign-in screen stays up without a not-signed-in message. A failed network lookup passed
 * to a consumer shows the server's error text, and OK dismisses it.
 */
package callbacks2

import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.services.RegistrationIntentService
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The device token registration and the error kinds, from the app's start against the server stand-in.
@RunWith(RobolectricTestRunner::class)
class ResultConsumerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun aPushTokenIsRegisteredForTheSignedInMember()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")

        ResultConsumer(11).accept("device-token-1")
        app.settle()

        // The id is read back from the server's own record, so the check covers the request and
        // not only local state.
        assertEquals(AppSession.currentUser.id, app.server.installedUser("device-token-1"))
    }

    @Test
    fun aTokenBeforeSignInIsNeitherStoredNorShown()
    {
        app.launch()

        ResultConsumer(11).accept("device-token-2")
        app.settle()

        assertNull(app.server.installedUser("device-token-2"))
        assertFalse(RegistrationIntentService.isRegistering)
        assertTrue(app.isShown("Sign in"))
        assertFalse(app.isShown("Not signed in"))
    }

    @Test
    fun aFailedRequestShowsTheServersErrorAndOkLeavesTheScreenInPlace()
    {
        app.launch()

        // No network has id 999, as the "Network not found" text shows, so the request fails; the
        // first callback does nothing.
        NetworkPresenter.getNetwork(null, 999, false, {}, ResultConsumer(1))
        app.settle()
        assertTrue(app.isShown("Network not found"))

        app.click("OK")
        assertFalse(app.isShown("Network not found"))
        assertTrue(app.isShown("Sign in"))
    }
}
