package com.syrino.android.features.feed.screens

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The post composer's @-mentions: the members named by what follows the "@" show under the field,
// and the one picked takes its place.
@RunWith(RobolectricTestRunner::class)
class PostFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun aMemberPickedFromTheSuggestionsIsMentioned()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("NEW POST")
        assertTrue(app.texts().toString(), app.waitFor("Workshop"))
        app.click("Workshop")
        app.type("Title", "Vise jaws")
        app.type("Details", "Ask @zz")
        assertFalse(app.texts().toString(), app.waitFor("Grace Hopper"))
        app.type("Details", "Ask @gra")
        assertTrue(app.texts().toString(), app.waitFor("Grace Hopper") && !app.isShown("Ada Lovelace"))
        app.click("Grace Hopper")
        assertEquals(listOf("[Details: Ask @Grace Hopper ]"), app.texts().filter { it.contains("Grace") })
    }
}
