package com.syrino.android.features.members.screens

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.runner.AppDriver
import com.syrino.android.runner.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A member row picked in a space's members directory is shown selected (SelectionConsumer 0). A
// space's members page in (PeopleExplorerListFragment); a pull loads them again.
@RunWith(RobolectricTestRunner::class)
class SpaceMembersFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun row(text: String) =
        views(app.activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }

    private fun openDirectory()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/10/members/all")
    }

    @Test
    fun aPickedMemberRowShowsSelected()
    {
        openDirectory()
        app.click(GRACE)
        assertTrue(app.texts().toString(), row(GRACE).isSelected && !row(ADA).isSelected)
        // A member without a first name reads by the last name alone.
        assertTrue(!row("Turing · London · 90 points").isSelected)
    }

    // The old row and the new are redrawn; the same row picked again is redrawn once.
    @Test
    fun pickingAgainNotifiesTheRowOnce()
    {
        openDirectory()
        val changed = mutableListOf<Int>()
        (FragmentNavigator.getCurrentFragment() as SpaceMembersFragment).adapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver()
            {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { changed += positionStart }
            })
        app.click(GRACE)
        val grace = changed.last()
        changed.clear()
        app.click(GRACE)
        assertEquals(listOf(grace), changed)
        changed.clear()
        app.click(ADA)
        assertEquals(2, changed.size)
        assertEquals(grace, changed[0])
        assertTrue(row(ADA).isSelected && !row(GRACE).isSelected)
    }

    // A phone's height: the page under the space's tabs has room for the list.
    @Test
    @Config(qualifiers = "h720dp")
    fun aPullOnTheMembersTabLoadsThemAgain()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.sendAs("grace@syrino.test", "hopper12", "api/spaces/15/membership", "{}")
        app.open("syrino://spaces/1/spaces/15")
        app.click("Members")
        assertTrue(app.waitFor(GRACE))
        app.sendAs("alan@syrino.test", "turing12", "api/spaces/15/membership", "{}")
        assertTrue(!app.isShown("Turing"))
        app.pull(GRACE)
        assertTrue(app.texts().toString(), app.waitFor("Turing · London · 90 points"))
    }

    private companion object
    {
        const val GRACE = "Grace Hopper · Boston · 520 points"
        const val ADA = "Ada Lovelace · London · 340 points"
    }
}
