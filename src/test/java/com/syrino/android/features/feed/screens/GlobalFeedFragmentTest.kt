package com.syrino.android.features.feed.screens

import com.syrino.android.app.managers.AppSession
import com.syrino.android.runner.AppDriver
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The main feed: a pull down from its top loads the newest posts again.
@RunWith(RobolectricTestRunner::class)
class GlobalFeedFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun aPullShowsAPostMadeSinceTheFeedLoaded()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.texts().toString(), app.waitFor("New oscilloscope arrived"))
        val post = """{"space_id": 10, "type": "post", "title": "Fresh solder in"}""".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(app.server.url() + "api/posts").header("Authorization", "Bearer ${AppSession.userToken}").post(post).build()
        assertEquals(201, OkHttpClient().newCall(request).execute().use { it.code })
        assertFalse(app.isShown("Fresh solder in"))
        app.pull("Welcome checklist: 2 of 3 done")
        assertTrue(app.texts().toString(), app.waitFor("Fresh solder in"))
    }
}
