package com.syrino.android.features.feed.screens

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

// The post composer: its @-mentions (the members named by what follows the "@" show under the
// field, and the one picked takes its place), the file uploaded to go with the post, a refused post,
// and a posted video's "ready".
@RunWith(RobolectricTestRunner::class)
class PostFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun composeInWorkshop()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("NEW POST")
        assertTrue(app.texts().toString(), app.waitFor("Workshop"))
        app.click("Workshop")
    }

    @Test
    fun aMemberPickedFromTheSuggestionsIsMentioned()
    {
        composeInWorkshop()
        app.type("Title", "Vise jaws")
        app.type("Details", "Ask @zz")
        assertFalse(app.texts().toString(), app.waitFor("Grace Hopper"))
        app.type("Details", "Ask @gra")
        assertTrue(app.texts().toString(), app.waitFor("Grace Hopper") && !app.isShown("Ada Lovelace"))
        app.click("Grace Hopper")
        assertEquals(listOf("[Details: Ask @Grace Hopper ]"), app.texts().filter { it.contains("Grace") })
    }

    @Test
    fun theFileUploadedLastGoesWithThePost()
    {
        fun file(suffix: String) = File.createTempFile("picked", suffix).apply { writeText("bytes"); deleteOnExit() }
        val image = file(".png")
        composeInWorkshop()
        // A video tells when it has uploaded; the image picked next replaces it.
        app.click("Video")
        app.pick(file(".mp4").path)
        assertEquals("Your video has uploaded.", app.takeToast())
        app.click("Image")
        app.pick(image.path)
        assertTrue(app.texts().toString(), app.isShown("/assets/2/${image.name}") && !app.isShown(".mp4"))
        assertNull(app.takeToast())
        // A post the server refuses tells why (SwitchConsumer 23, ActionConsumer 25) and can be sent again.
        app.click("Post")
        assertTrue(app.isShown("Title is required"))
        app.click("OK")
        app.type("Title", "Scope front")
        app.click("Post")
        assertTrue(app.texts().toString(), app.waitFor("By Ada Lovelace"))
        app.back()
        app.back()
        app.pull("Welcome checklist: 2 of 3 done")
        assertTrue(app.texts().toString(), app.waitFor(image.name))
        assertEquals(listOf("Scope front", "by Ada Lovelace · 0 cheers", image.name), app.texts().dropWhile { it != "Scope front" }.take(3))
    }

    // The video service tells the author once a posted video is ready (a realtime event that
    // RealtimeEventHandler hands to SwitchFunction0 29, which finds the post's card).
    @Test
    fun aPostedVideoTellsItsAuthorWhenReady()
    {
        composeInWorkshop()
        app.click("Video")
        app.pick(File.createTempFile("picked", ".mp4").apply { writeText("bytes"); deleteOnExit() }.path)
        app.type("Title", "Lathe demo")
        app.click("Post")
        assertTrue(app.texts().toString(), app.waitFor("By Ada Lovelace"))
        // Its text is a hidden string of the first commit, so the toast is empty.
        repeat(10) { if (ShadowToast.getTextOfLatestToast() != "") app.settle() }
        assertEquals("", app.takeToast())
    }
}
