/*
 * Checks a course space's table of contents on the running app. opened signs in, opens the space's
 * content link, waits for its last row, and returns the shown fragment. Tests then check its
 * adapter's rows and toggles, realtime "new_coursework" events while the screen is started or
 * stopped, a reload that fails, and navigation from a lesson row and the continue button.
 */
package com.syrino.android.features.course.screens

import androidx.recyclerview.widget.RecyclerView
import app.callbacks.switching.TableOfContentsAdapter
import com.google.gson.JsonParser
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.realtime.events.RealtimeEventHandler
import com.syrino.android.features.indicators.api.IndicatorsRepository
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A course space's table of contents, opened by its content link.
@RunWith(RobolectricTestRunner::class)
class TableOfContentsFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // The test must call this first; it returns the current fragment cast to
    // TableOfContentsFragment.
    private fun opened(): TableOfContentsFragment
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        // This waits until sign-in has finished, so the link opens for a signed-in member.
        app.waitFor("Sign out")
        app.open("syrino://spaces/1/spaces/13/content")
        // This row comes last, so once it shows, the list has loaded.
        app.waitFor("• Gluing up")
        return FragmentNavigator.getCurrentFragment() as TableOfContentsFragment
    }

    // Each text must already be shown; unlike waitFor, this does not wait.
    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.isShown(it)) }

    @Test
    fun headerProgressCardThenItemsAndTheCardToggles()
    {
        val adapter = opened().composite!!.adapter
        // The progress count is of 6 items, one more than the 5 lessons; the quiz is counted too.
        shows("2 sections, 5 lessons", "Your progress: 1 of 6 done", "Getting started", "✓ Choosing your tools", "• Quiz: wood basics")
        // 8 rows (2 sections, 6 items) after the two headers.
        assertEquals(10, adapter.itemCount)
        // Only the first three row types are checked: two headers, then an item.
        assertEquals(listOf(TableOfContentsAdapter.CUSTOM_HEADER, TableOfContentsAdapter.PROGRESS_CARD_HEADER, TableOfContentsAdapter.ITEM),
                     (0..2).map { adapter.getItemViewType(it) })
        assertTrue(adapter.listenerAttached)
        app.click("Show next step")
        shows("Next: Reading the grain", "Hide next step")
        app.click("Hide next step")
        assertFalse(app.isShown("Next: Reading the grain"))
    }

    @Test
    fun newCourseworkReloadsThisSpaceOnlyWhileStarted()
    {
        opened()
        // Another space's coursework: its indicator shows, this list stays as it is.
        RealtimeEventHandler.handle("user-100", "new_coursework", JsonParser.parseString("""{"space_id": 12}""").asJsonObject)
        app.settle()
        assertTrue(IndicatorsRepository.hasNewCoursework(12))
        app.stop()
        // Added while the screen is stopped, this lesson does not show when it starts again.
        app.sendAs("ada@syrino.test", "lovelace1", "api/spaces/13/lessons", """{"section": "Getting started", "title": "Sharpening a chisel"}""")
        app.start()
        assertFalse(app.isShown("Sharpening a chisel"))
        app.sendAs("ada@syrino.test", "lovelace1", "api/spaces/13/lessons", """{"section": "Getting started", "title": "Honing a plane"}""")
        // A lesson added while started reloads the list, and the reload brings both new lessons.
        app.waitFor("• Honing a plane")
        // There are now 8 items, the earlier 6 plus the 2 new lessons.
        shows("• Sharpening a chisel", "Your progress: 1 of 8 done")
        // The open space gets no new-coursework indicator.
        assertFalse(IndicatorsRepository.hasNewCoursework(13))
    }

    // A reload for new coursework (CourseContentConsumer 1, then 0) keeps the rows until the new ones arrive.
    @Test
    fun aReloadKeepsTheRowsShown()
    {
        val adapter = opened().composite!!.adapter
        val counts = mutableListOf<Int>()
        // Records the item count at each full change notification.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { counts += adapter.itemCount } })
        RealtimeEventHandler.handle("user-100", "new_coursework", JsonParser.parseString("""{"space_id": 13}""").asJsonObject)
        // The app settles up to 20 times, stopping once two notifications have come.
        repeat(20) { if (counts.size < 2) app.settle() }
        // Both notifications show 10 rows, so the list never emptied between them.
        assertEquals(listOf(10, 10), counts)
    }

    // ConsumerDispatcher 13: a reload that fails marks the list failed and says why.
    @Test
    fun aReloadThatFailsSaysWhy()
    {
        val fragment = opened()
        // With the server stopped, the reload the event starts cannot connect.
        app.server.stop()
        RealtimeEventHandler.handle("user-100", "new_coursework", JsonParser.parseString("""{"space_id": 13}""").asJsonObject)
        assertTrue(app.texts().toString(), app.waitFor("Could not reach the server"))
        assertTrue(fragment.isErrorState)
    }

    // ConsumerDispatcher 11: a lesson's row opens it through the course.
    @Test
    fun aLessonsRowOpensIt()
    {
        opened()
        // "Reading the grain" is shown by its text after the tap, so the wait is for the lesson's
        // body text.
        app.click("• Reading the grain")
        assertTrue(app.texts().toString(), app.waitFor("Plane with the grain: the fibres rise towards the far end."))
    }

    // ClickDispatcher 21, ConsumerDispatcher 1 and CallbackDispatcher 0: the button's press opens
    // the first item not done through its link, and is idle again once the link opened.
    @Test
    fun continueCourseOpensTheFirstLessonNotDone()
    {
        val fragment = opened()
        app.click("Continue course")
        app.waitFor("Plane with the grain: the fibres rise towards the far end.")
        shows("Reading the grain", "In Woodworking 101")
        // The button's busy state is cleared once its link has opened.
        assertFalse(fragment.continueButton.model.isBusy)
    }
}
