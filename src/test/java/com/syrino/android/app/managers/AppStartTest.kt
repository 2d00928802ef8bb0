/*
 * Runs the full app against a test server to check how sign-in, restart and sign-out change
 * AppSession and the stored token map. storedTokens parses the same preference key that the
 * session writes, using the app's own sanitizing converter. Each test can therefore compare the
 * in-memory token with what a later launch would find. Sign-out is checked on both sides: the
 * server refuses the old token, and the next start asks for sign-in again.
 */
package com.syrino.android.app.managers

import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.presenters.utils.JsonConverter
import com.syrino.android.runner.AppDriver
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The session jobs, from the app's own start against the server stand-in.
@RunWith(RobolectricTestRunner::class)
class AppStartTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun signIn(password: String)
    {
        app.signIn("ada@syrino.test", password)
    }

    // Keys are network ids, so the signed-in token is indexed by the current network's id.
    private fun storedTokens() = JsonConverter.deserializeAndSanitizeStringMap(SharedPrefUtil.getString("pref_user_token_v2"))

    @Test
    fun signInLandsOnTheMainScreenWithTheTokenStored()
    {
        app.launch()
        assertTrue(app.isShown("Sign in"))

        signIn("lovelace1")

        assertTrue(app.isShown("Signed in as ada@syrino.test"))
        assertEquals(100, AppSession.currentState)
        assertEquals("ada@syrino.test", AppSession.currentUser.email)
        // The token is non-empty and matches the stored entry, so a token came back from the
        // server and was persisted for this network.
        assertNotEquals("", AppSession.userToken)
        assertEquals(AppSession.userToken, storedTokens()[AppSession.currentNetwork.id])
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndStaysOnSignIn()
    {
        app.launch()
        signIn("not-her-password")

        assertTrue(app.isShown("Invalid email or password"))
        assertTrue(app.isShown("Sign in"))
        assertNotEquals(100, AppSession.currentState)
        // A failed sign-in writes no entry at all.
        assertTrue(storedTokens().isEmpty())
    }

    @Test
    fun aSecondLaunchRestoresTheStoredSession()
    {
        app.launch()
        signIn("lovelace1")
        val token = AppSession.userToken

        // restart gets no credentials, so the main screen and the same token can only come from
        // what the first launch stored.
        app.restart()

        assertTrue(app.isShown("Signed in as ada@syrino.test"))
        assertFalse(app.isShown("Sign in"))
        assertEquals(100, AppSession.currentState)
        assertEquals(token, AppSession.userToken)
    }

    @Test
    fun signingOutEndsTheTokenAndTheNextStartAsksToSignIn()
    {
        app.launch()
        signIn("lovelace1")
        val token = AppSession.userToken

        app.click("Sign out")

        assertTrue(app.isShown("Sign in"))
        assertTrue(storedTokens().isEmpty())
        // The old token goes straight to the server, bypassing the app, so the 401 shows the
        // server itself rejects it.
        val request = Request.Builder().url(app.server.url() + "api/me").header("Authorization", "Bearer $token").build()
        assertEquals(401, OkHttpClient().newCall(request).execute().use { it.code })

        app.restart()
        assertTrue(app.isShown("Sign in"))
        // With no stored token, the session starts in state 11, the same value AppSessionTest sees
        // for a network without a token.
        assertEquals(11, AppSession.currentState)
    }
}
