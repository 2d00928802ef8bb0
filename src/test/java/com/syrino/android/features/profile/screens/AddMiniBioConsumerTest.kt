/*
 * Drives the short bio editor from a space feed deep link. A save with an empty bio is refused and
 * leaves nothing stored for member 100. A later 160-character save is stored and read back from
 * the server.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The short bio editor's Save (AddMiniBioConsumer 0) and its failed save (any other variant).
@RunWith(RobolectricTestRunner::class)
class AddMiniBioConsumerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // Settles at most 20 times and stops settling once the text shows; the assertion then fails
    // with the screen's texts if the text never appeared.
    private fun waitFor(text: String)
    {
        repeat(20) { if (!app.isShown(text)) app.settle() }
        assertTrue("\"$text\" on ${app.texts()}", app.isShown(text))
    }

    @Test
    fun aRefusedBioIsShownAndALaterSaveGoesThrough()
    {
        app.launch("syrino://spaces/1/spaces/10/feed")
        app.signIn("ada@syrino.test", "lovelace1")
        waitFor("Add a short bio")
        app.click("Add a short bio")
        // Empty: the server refuses, the error shows and saving may start again.
        app.click("SAVE")
        waitFor("Bio is required")
        app.click("OK")
        // The refused save left no bio on the server.
        assertEquals(null, app.server.bio(100))
        app.type("Short bio", "x".repeat(160))
        app.click("SAVE")
        // The entry's label turning to Edit marks the save as done before the server is checked.
        waitFor("Edit short bio")
        assertEquals("x".repeat(160), app.server.bio(100))
        assertFalse(app.isShown("Bio is required"))
    }
}
