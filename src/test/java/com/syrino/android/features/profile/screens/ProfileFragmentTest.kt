package com.syrino.android.features.profile.screens

import com.syrino.android.app.navigation.commands.NavigateToProfile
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

// A member's profile, as the app opens it.
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.waitFor(it)) }

    // Her links are chips (two from one site read their titles, the other its site; a chip opens its link), and so are her spaces.
    @Test
    fun profileShowsTheMemberAndFollowsThem()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/members/101")
        shows("Grace Hopper", "Arlington, Virginia", "Boston · 520 points", "Rear admiral, compiler writer, finder of the first bug.",
            "What's up with Grace", "You are both in General, Workshop, Meetups", "Follow")
        shows("hopper.syrino.test/talks", "hopper.syrino.test/nanoseconds", "cobol.syrino.test")
        app.click("cobol.syrino.test")
        assertEquals("https://www.cobol.syrino.test/", app.takeStartedActivity()?.dataString)
        app.click("Follow")
        shows("Following")
        app.open("syrino://spaces/1/members/101")
        shows("Following")
        // Her spaces are chips too; one opens its space (here one Ada may buy into).
        app.click("Electronics Lab")
        shows("This space comes with a ONE TIME PURCHASE.")
    }

    // Her more options follow her and block her; blocked, she can be unblocked (DeferredClickHandler 10, ActionDispatcher 9).
    @Test
    fun moreOptionsFollowBlockAndUnblockTheMember()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/members/101")
        app.click("More options")
        app.click("Follow")
        shows("Following")
        app.click("More options")
        shows("Unfollow")
        app.click("Block")
        app.open("syrino://spaces/1/members/101")
        app.click("More options")
        app.click("Unblock")
        app.open("syrino://spaces/1/members/101")
        app.click("More options")
        shows("Block")
        assertFalse(app.isShown("Unblock"))
    }

    // Your guessed location, cleared, stays cleared once the profile loads again (DeferredClickHandler 8 and 9); no More options on it.
    @Test
    fun aClearedLocationStaysCleared()
    {
        app.launch()
        app.signIn("grace@syrino.test", "hopper12")
        app.open("syrino://spaces/1/members/101")
        app.click("Clear Location")
        assertFalse(app.isShown("Arlington, Virginia"))
        app.restart()
        app.open("syrino://spaces/1/members/101")
        shows("Grace Hopper")
        assertFalse(app.isShown("Arlington, Virginia") || app.isShown("More options"))
    }

    // No one follows themselves: her own profile at a scroll target offers Follow, the server's
    // refusal shows, and the button takes taps again.
    @Test
    fun aRefusedFollowShowsWhyAndOffersFollowAgain()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/10/members/100/events")
        app.back()
        app.click("Follow")
        shows("Follow")
        assertEquals("You can't follow yourself", app.takeToast())
        app.click("Follow")
        assertEquals("You can't follow yourself", app.takeToast())
    }

    // Katherine is no member yet: her profile fails until she joins, and retry then loads it.
    @Test
    fun retryAfterAnErrorLoadsTheProfileAgain()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        NavigateToProfile(104).sendNavigationCommand()
        app.settle()
        assertFalse(app.isShown("Katherine"))
        val join = """{"email":"katherine@syrino.test","password":"johnson12","invite_token":"join-makers"}"""
        OkHttpClient().newCall(Request.Builder().url(app.server.url() + "api/networks/1/user_access_token")
            .post(join.toRequestBody("application/json".toMediaType())).build()).execute().close()
        app.click("")
        shows("Katherine Johnson", "Follow")
    }
}
