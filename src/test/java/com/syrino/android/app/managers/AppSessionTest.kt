/*
 * Tests AppSession's token store and its initial state without a server, using a built but not
 * created MainActivity as the handler. Tokens are kept per network id in one shared preference
 * holding a JSON map. initialize reads that map to pick the state for the given network. Session
 * calls that cannot proceed answer their callback at once with an error code and no success.
 */
package com.syrino.android.app.managers

import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.json.space.NetworkData
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import com.syrino.android.models.utils.SharedPrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// AppSession's own rules; none of these reaches the server.
@RunWith(RobolectricTestRunner::class)
class AppSessionTest
{
    private val handler = Robolectric.buildActivity(MainActivity::class.java).get()

    // Only id and name are set, which is enough for initialize to look up a stored token by id.
    private fun network(id: Long) = Network.from(NetworkData().apply { this.id = id; name = "Network $id" })

    @Test
    fun anEmptyTokenRemovesTheMappingAndEveryChangeIsPersisted()
    {
        AppSession.storeUserToken(7, "t7")
        assertTrue(AppSession.hasUserToken(7))
        assertTrue(SharedPrefUtil.getString("pref_user_token_v2").contains("t7"))

        // An empty token removes the entry instead of storing it: hasUserToken turns false and
        // getUserToken gives the empty string. The check looks for the quoted key because ids are
        // string keys in the JSON map.
        AppSession.storeUserToken(7, "")

        assertFalse(AppSession.hasUserToken(7))
        assertEquals("", AppSession.getUserToken(7))
        assertFalse(SharedPrefUtil.getString("pref_user_token_v2").contains("\"7\""))
    }

    @Test
    fun initializeSetsTheStateFromTheStoredTokensKeepingOnlyValidEntries()
    {
        // Only the numeric key with a string value counts here. "x" is not a valid id and "2" has
        // a null token, so network 2 ends in the same state as a network with no entry.
        SharedPrefUtil.putString("pref_user_token_v2", """{"1":"t1","x":"bad","2":null}""")

        AppSession.initialize(network(1))
        assertEquals(1, AppSession.currentState)
        assertEquals("t1", AppSession.userToken)

        AppSession.initialize(network(2))
        assertEquals(11, AppSession.currentState)

        AppSession.initialize(Network.EMPTY)
        assertEquals(10, AppSession.currentState)

        // A value that is not JSON is read as no tokens at all, so network 1 now gets the state
        // that network 2 got above.
        SharedPrefUtil.putString("pref_user_token_v2", "not json")
        AppSession.initialize(network(1))
        assertEquals(11, AppSession.currentState)
    }

    @Test
    fun callsThatTheSessionCannotServeAreRefusedAtOnce()
    {
        val results = mutableListOf<AppSessionResult>()

        AppSession.initialize(Network.EMPTY)
        AppSession.refresh(handler, true) { results += it }

        AppSession.activateSession(handler, 5) { results += it }
        AppSession.activateSession(handler, -1) { results += it }

        AppSession.clearIntermediateNetwork()
        AppSession.intermediateSignIn(handler, ExternalUserCredentials()) { results += it }

        // Codes arrive in call order: refresh on the empty network gives 100, activateSession with
        // 5 gives 103, with -1 gives 102, and intermediate sign-in after clearing gives 101.
        assertEquals(listOf(100, 103, 102, 101), results.map { it.errorCode })
        assertTrue(results.none { it.isSuccess })
    }
}
