package app.async

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.App
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.extensions.IntentUtil
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import com.syrino.android.runner.AppDriver
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The boot and session results (BootResultConsumer, ResultReportingAction, SessionTokenConsumer,
// SessionActivationTask, MembershipStatusConsumer, IntentExtraSetter) as the app's start and
// AppSession reach them, against the server stand-in.
@RunWith(RobolectricTestRunner::class)
class SessionResultsTest
{
    private val app = AppDriver()
    // The launched activity, passed as the handler to App and AppSession calls; it is only usable
    // after app.launch().
    private val handler: MainActivity
        get() = app.activity as MainActivity
    private val results = mutableListOf<Any?>()
    private val record = MNConsumer<Any?> { results.add(it) }

    @After
    fun tearDown() = app.close()

    private fun signIn(email: String, password: String)
    {
        app.launch()
        app.signIn(email, password)
    }

    private fun call(method: String, path: String, token: String): Pair<Int, String>
    {
        val body = if (method == "GET") null else "".toByteArray().toRequestBody()
        val request = Request.Builder().url(app.server.url() + path).method(method, body)
            .header("Authorization", "Bearer $token").build()
        return OkHttpClient().newCall(request).execute().use { it.code to it.body!!.string() }
    }

    // Fails unless exactly one result arrived and it is an AppSessionResult.
    private fun errorCode() = (results.single() as AppSessionResult).errorCode

    @Test
    fun aConfigFetchThatFailsStopsTheStart()
    {
        app.server.stop()
        app.launch()

        assertTrue(app.isShown("Could not reach the server"))
        assertFalse(app.isShown("Sign in"))
    }

    @Test
    fun theAppCorePrefetchesTheMainFeedOfTheNetwork()
    {
        signIn("ada@syrino.test", "lovelace1")

        // 2007 and 2006 are in the first page of Ada's network feed; 1002 is a post of another
        // network and must not be prefetched.
        assertTrue(Feed.cards.keys.containsAll(setOf(2007L, 2006L))) // its first page, newest first
        assertFalse(1002L in Feed.cards.keys) // a post of another network
    }

    @Test
    fun theMembershipCheckSendsMembersWithAProblemToOnboarding()
    {
        // Alan's membership check sends him to onboarding's first-name form, and a restart must
        // bring that form back instead of the feed.
        signIn("alan@syrino.test", "turing12")
        assertTrue(app.isShown("[First name: ]"))
        app.restart()
        assertTrue(app.isShown("[First name: ]"))
        assertFalse(app.isShown("NEW POST"))

        app.click("Use another account")
        // Linus, after Next, must land on the waiting-for-approval step.
        app.signIn("linus@syrino.test", "torvalds1")
        app.click("Next")
        assertTrue(app.isShown("waiting for a host's approval"))
    }

    @Test
    fun aMembershipCheckThatFailsStopsTheApp()
    {
        signIn("ada@syrino.test", "lovelace1")
        // Ending the session on the server makes the membership check fail while the app still
        // holds Ada's token.
        call("DELETE", "api/session", AppSession.userToken)

        App.checkMembership(handler)
        app.settle()

        assertTrue(app.isShown("Not signed in"))
    }

    @Test
    fun aRefreshTellsWhetherOnboardingTookOver()
    {
        signIn("ada@syrino.test", "lovelace1")
        // Each refresh reports a single boolean. It is false for Ada, who stays on her signed-in
        // screen; true for Linus, whom onboarding takes over; and false again once the server is
        // stopped.
        App.refresh(handler, record, false, true, true, true)
        app.settle()
        assertEquals(listOf<Any?>(false), results)
        assertTrue(app.isShown("Signed in as ada@syrino.test"))

        app.click("Sign out")
        app.signIn("linus@syrino.test", "torvalds1")
        results.clear()
        App.refresh(handler, record, false, false, true, true)
        app.settle()
        assertEquals(listOf<Any?>(true), results)

        app.server.stop()
        results.clear()
        App.refresh(handler, record, false, false, true, false)
        app.settle()
        assertEquals(listOf<Any?>(false), results)
    }

    @Test
    fun aSignOutThatFailsKeepsTheSessionAndSaysWhy()
    {
        signIn("ada@syrino.test", "lovelace1")
        // The sign-out request cannot reach the server, so the error shows, and after OK the state
        // stays 100, the token for 1 remains and Ada's screen is kept.
        app.server.stop()

        app.click("Sign out")
        assertTrue(app.isShown("Could not reach the server"))
        app.click("OK")

        assertEquals(100, AppSession.currentState)
        assertTrue(AppSession.hasUserToken(1))
        assertTrue(app.isShown("Signed in as ada@syrino.test"))
    }

    @Test
    fun aSessionTheServerAlreadyEndedIsCleanedUpOnSignOut()
    {
        signIn("ada@syrino.test", "lovelace1")
        // The server has already ended the session and answers 204; the app's sign-out must still
        // drop the token for 1, return to sign-in and set state 10.
        assertEquals(204, call("DELETE", "api/session", AppSession.userToken).first)

        app.click("Sign out")

        assertTrue(app.isShown("Sign in"))
        assertFalse(AppSession.hasUserToken(1))
        assertEquals(10, AppSession.currentState)
    }

    @Test
    fun removingTheAccountRelaunchesOnboardingOnThePrimaryNetwork()
    {
        signIn("grace@syrino.test", "hopper12")

        // BootResultConsumer under case 2 wraps record, which must get true once Grace's account
        // is removed, with onboarding back on network id 1.
        AppSession.terminateAccount(handler, BootResultConsumer(2, record))
        app.settle()

        assertEquals(listOf<Any?>(true), results)
        assertTrue(app.isShown("Sign in"))
        assertEquals(1, AppSession.intermediateNetwork.id)
        assertFalse(AppSession.hasUserToken(1))
    }

    @Test
    fun aNetworkFetchFailureMovesTheSessionStateByItsCause()
    {
        signIn("ada@syrino.test", "lovelace1")
        call("DELETE", "api/session", AppSession.userToken)
        // Each refreshNetwork failure gives its own error code and state: a refused token gives
        // 200 and state 11, an unknown network 300 and state 10, and an unreachable server 400 and
        // state 1.
        AppSession.refreshNetwork(record, handler)
        app.settle()
        assertEquals(200, errorCode())
        assertEquals(11, AppSession.currentState)

        results.clear()
        AppSession.currentNetwork = Network.from(NetworkData().apply { id = 99 })
        AppSession.refreshNetwork(record, handler)
        app.settle()
        assertEquals(300, errorCode())
        assertEquals(10, AppSession.currentState)

        results.clear()
        app.server.stop()
        AppSession.refreshNetwork(record, handler)
        app.settle()
        assertEquals(400, errorCode())
        assertEquals(1, AppSession.currentState)
    }

    @Test
    fun signUpAndNetworkLookupFailuresAreReportedAsTheirResults()
    {
        app.launch()
        // Signing up with an email already in use must give 601, and a spent access token must
        // give 600.
        AppSession.intermediateSignUp(handler, ExternalUserCredentials().apply {
            email = "ada@syrino.test"; password = "whatever1"
        }, record)
        app.settle()
        assertEquals(601, errorCode())

        results.clear()
        AppSession.intermediateSignUp(handler, ExternalUserCredentials().apply { mobileUserAccessToken = "spent" }, record)
        app.settle()
        assertEquals(600, errorCode())

        results.clear()
        // An unknown network id 42 gives code 1, with the server's message kept as originalError.
        AppSession.setIntermediateNetwork(handler, 42, record)
        app.settle()
        assertEquals(1, errorCode())
        assertEquals("Network not found", (results.single() as AppSessionResult).originalError.message)
    }

    @Test
    fun accountRemovalAndMembershipRestoreFailuresReachTheirCallers()
    {
        signIn("ada@syrino.test", "lovelace1")
        app.server.stop()

        // With the server stopped, terminateAccount reports an AppSessionResult with code 1,
        // restoreUserMembership passes the raw CommandError to record, and the state stays 100.
        AppSession.terminateAccount(handler, record)
        AppSession.restoreUserMembership(handler, {}, record)
        app.settle()

        assertEquals(1, results.filterIsInstance<AppSessionResult>().single().errorCode)
        assertEquals("Could not reach the server", results.filterIsInstance<CommandError>().single().message)
        assertEquals(100, AppSession.currentState)
    }

    @Test
    fun aMuatSwitchesNetworkAndReplacesADifferentSessionOnIt()
    {
        signIn("ada@syrino.test", "lovelace1")
        // Ada's token on network 1, kept to check that it survives the first switch and is refused
        // after the second.
        val makersToken = AppSession.userToken
        val onResult = { result: AppSessionResult -> results.add(result); Unit }

        // A muat for network 2 switches to Syrino Writers while the token stored for network 1
        // stays the same.
        AppSession.activateSessionWithMuat(handler, 2, "muat-ada-writers", onResult)
        app.settle()
        assertTrue((results.single() as AppSessionResult).isSuccess)
        assertEquals("Syrino Writers", AppSession.currentNetwork.name)
        assertEquals(makersToken, AppSession.getUserToken(1))

        val muat = JSONObject(call("POST", "api/networks/1/muats", AppSession.userToken).second).getString("muat")
        results.clear()
        AppSession.activateSessionWithMuat(handler, 1, muat, onResult)
        app.settle()
        assertTrue((results.single() as AppSessionResult).isSuccess)
        assertEquals("Syrino Makers", AppSession.currentNetwork.name)
        assertNotEquals(makersToken, AppSession.userToken)
        assertEquals(401, call("GET", "api/me", makersToken).first)
    }

    @Test
    fun aSavedSessionIsActivatedFromItsFetchedNetworkAndMember()
    {
        signIn("ada@syrino.test", "lovelace1")
        // Moves to Syrino Writers first, so the saved session has a network to switch back from.
        AppSession.activateSessionWithMuat(handler, 2, "muat-ada-writers") {}
        app.settle()
        val onResult = { result: AppSessionResult -> results.add(result); Unit }

        // With 999 the call fails with 500 and the current network is unchanged; with 100 it
        // succeeds, making Syrino Writers the previous network and setting state 100.
        AppSession.activateSavedSession(handler, 1, 999, "ada@syrino.test", onResult)
        app.settle()
        assertEquals(500, errorCode())
        assertEquals("Syrino Writers", AppSession.currentNetwork.name)

        results.clear()
        AppSession.activateSavedSession(handler, 1, 100, "ada@syrino.test", onResult)
        app.settle()
        assertTrue((results.single() as AppSessionResult).isSuccess)
        assertEquals("Syrino Makers", AppSession.currentNetwork.name)
        assertEquals("Syrino Writers", AppSession.previousNetwork.name)
        assertEquals(100, AppSession.currentState)
    }

    @Test
    fun aLinkThatOpenedTheAppIsClearedAndItsFailureShown()
    {
        signIn("ada@syrino.test", "lovelace1")

        // The link must be reported as unopenable and removed from the activity's intent.
        app.launch("https://syrino.test/no/such/place")

        assertTrue(app.isShown("This link can't be opened in the app"))
        assertNull(app.activity.intent.data)
    }

    @Test
    fun anAddToCalendarIntentCarriesTheEventsExtras()
    {
        // Only the extras are checked, under the keys title, description and eventLocation.
        val intent = IntentUtil.addToCalendarIntent("Meetup", "Bring a laptop", "Room 4")

        assertEquals("Meetup", intent.getStringExtra("title"))
        assertEquals("Bring a laptop", intent.getStringExtra("description"))
        assertEquals("Room 4", intent.getStringExtra("eventLocation"))
    }
}
