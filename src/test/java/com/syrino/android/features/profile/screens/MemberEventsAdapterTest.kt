package com.syrino.android.features.profile.screens

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// A member's events link opens their events as mini event cards, ten a page; a card's tap is debounced.
@RunWith(RobolectricTestRunner::class)
class MemberEventsAdapterTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun waitFor(text: String)
    {
        repeat(20) { if (!app.isShown(text)) app.settle() }
        assertTrue("\"$text\" on ${app.texts()}", app.isShown(text))
    }

    @Test
    fun eventsPageToTheEndAndAMemberWithoutEventsSaysSo()
    {
        app.launch("syrino://spaces/1/spaces/11/members/100/events")
        app.signIn("ada@syrino.test", "lovelace1")
        waitFor("Loom demo night · 2025-07-04 18:00")
        val list = MBApplication.mainActivity.findViewById<RecyclerView>(R.id.member_events_list)!!
        // Ada goes to 11 events: the first page holds 10, the loading row at the end fetches the last.
        repeat(3) { list.scrollToPosition(list.adapter!!.itemCount - 1); app.settle() }
        assertEquals(11, list.adapter!!.itemCount)
        // Two quick taps show the event once; a tap a moment later shows it again.
        val card = ArrayList<View>().also { list.findViewsWithText(it, "Clock making · 2025-10-01 18:00", View.FIND_VIEWS_WITH_TEXT) }.first()
        val shown = ShadowDialog.getShownDialogs().size
        card.performClick()
        card.performClick()
        waitFor("Starts 2025-10-01 18:00")
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        app.click("OK")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        card.performClick()
        waitFor("Starts 2025-10-01 18:00")
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size)
        app.click("OK")
        app.open("syrino://spaces/1/spaces/11/members/102/events")
        waitFor("No events yet")
    }
}
