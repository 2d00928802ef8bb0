package com.syrino.android.features.profile.screens

import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The profile editor's location search, opened from its location row.
@RunWith(RobolectricTestRunner::class)
class SearchLocationFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.waitFor(it)) }

    // "Ma" has seven places, more than the server's page of five; a new term starts again
    // (MultiCaseAction 13).
    @Test
    fun pickingASearchedPlaceIsSaved()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        shows("Signed in as")
        app.open("syrino://spaces/1/app-settings/profile")
        shows("Edit Location")
        app.click("Edit Location")
        app.type("Search locations", "Ma")
        shows("Marylebone")
        // Scrolled to its end, the list asks for the next page.
        val list = app.activity.findViewById<RecyclerView>(R.id.location_results)!!
        repeat(3) { list.scrollToPosition(list.adapter!!.itemCount - 1); app.settle() }
        shows("Mandalay")
        app.type("Search locations", "zz")
        shows("No locations found")
        app.type("Search locations", "Mar")
        shows("Marseille")
        assertFalse(app.isShown("Manchester") || app.isShown("No locations found"))
        app.click("Marseille")
        shows("Clear Location", "Marseille")
        app.click("Save")
        repeat(5) { app.settle() }
        app.open("syrino://spaces/1/app-settings/profile")
        shows("[Last name: Lovelace]", "Marseille")
    }
}
