package com.syrino.android.features.profile.screens

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The people graph on a member's profile: the member and those they share a space with.
@RunWith(RobolectricTestRunner::class)
class PeopleGraphContentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.waitFor(it)) }

    // A tap selects another member; the current member can't be selected.
    @Test
    fun aTapSelectsAPersonOfTheGraph()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/members/101")
        shows("\u2022 Grace Hopper", "Turing")
        app.click("Turing")
        shows("\u2022 Turing")
        assertFalse(app.isShown("\u2022 Grace Hopper"))
        app.click("Ada Lovelace")
        app.settle()
        assertTrue(app.isShown("\u2022 Turing") && !app.isShown("\u2022 Ada Lovelace"))
    }
}
