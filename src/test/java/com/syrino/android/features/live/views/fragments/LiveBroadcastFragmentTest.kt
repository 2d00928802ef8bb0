/*
 * Covers the live room through AppDriver: enter signs in, follows a deep link, passes the Ready to
 * go step for a room's path, shows the started activity and returns its fragment. Tests then read
 * the room's meeting session and intent extras, and drive camera, microphone, leave, participant
 * search and mic passes by visible text. Rooms created beforehand with sendAs let the creator and
 * the non-host cases start from server state.
 */
package com.syrino.android.features.live.views.fragments

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.syrino.android.R
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.bclogic.pulsator4droid.library.PulsatorLayout

// A live room: joined with its controls, closed at sign-out, started by a host (who goes back in
// as its caster), and its people given mic passes.
@RunWith(RobolectricTestRunner::class)
class LiveBroadcastFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // tap, when given, is clicked after the link opens, for screens such as the discovery tab
    // where a button starts the room.
    private fun enter(path: String, tap: String? = null): LiveBroadcastFragment
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.waitFor("Sign out")
        app.open("syrino://spaces/1/$path")
        tap?.let { app.click(it) }
        // Join is clicked only for live_spaces/ paths and only if the prompt appears; other paths
        // are expected to start the room activity directly.
        if (path.startsWith("live_spaces/") && app.waitFor("Ready to go?")) app.click("Join")
        // takeStartedActivity!! fails the test when no room activity was started.
        val room = app.show(app.takeStartedActivity()!!) as AppCompatActivity
        // single() expects the room activity to host exactly one fragment.
        return room.supportFragmentManager.fragments.single() as LiveBroadcastFragment
    }

    @Test
    fun joinsTheMeetingWithItsControlsAndLeaves()
    {
        val room = enter("live_spaces/900")
        val meeting = room.meetingSession!!
        // A joined member starts muted with video on; the camera and microphone taps below flip
        // both.
        assertTrue(app.isShown("Friday build stream") && app.isShown("Live") && meeting.isStarted && meeting.isMuted && meeting.isVideoOn)
        // On air: the Live badge beside a dot of four pulses.
        assertEquals(4, (app.screen!!.findViewById<LinearLayout>(R.id.live_broadcast_status)!!.getChildAt(0) as PulsatorLayout).count)
        app.click("Camera")
        app.click("Microphone")
        assertTrue(app.isShown("Camera off") && !meeting.isVideoOn && !meeting.isMuted)
        app.click("Leave")
        assertTrue(!meeting.isStarted && room.requireActivity().isFinishing && app.screen == null && (room.requireView() as ViewGroup).childCount == 0)
    }

    @Test
    fun signingOutClosesTheRoom()
    {
        val room = enter("live_spaces/900")
        app.click("Sign out")
        assertNull(app.screen)
        assertFalse(room.meetingSession!!.isStarted)
    }

    @Test
    fun aHostStartsABroadcast()
    {
        val room = enter("spaces/11/live_spaces/new")
        // The caster flag travels in the fragment's arguments; a host starting a room is its
        // caster and is not muted.
        assertTrue(room.requireArguments().getBoolean(LiveBroadcastActivity.EXTRA_CASTER))
        assertTrue(app.isShown("Workshop live") && !room.meetingSession!!.isMuted)
    }

    // A room's creator taps it in its space's header (ActionConsumer 13): back into the same room
    // as its caster, with no Ready to go.
    @Test
    fun itsCreatorGoesBackInAsItsCaster()
    {
        app.launch()
        // The room is started over the API before sign-in, so the answer body holds the new room's
        // id, which must match the space id extra that the header tap puts on the room's intent.
        val started = app.sendAs("ada@syrino.test", "lovelace1", "api/spaces/11/live_spaces", "{}")
        app.signIn("ada@syrino.test", "lovelace1")
        app.waitFor("Sign out")
        app.open("syrino://spaces/1/spaces/11")
        app.click("Live: Workshop live")
        assertFalse(app.isShown("Ready to go?"))
        val room = app.takeStartedActivity()!!
        assertTrue(room.getBooleanExtra(LiveBroadcastActivity.EXTRA_CASTER, false))
        assertTrue(started, started.contains("\"live_space_id\":${room.getLongExtra(LiveBroadcastActivity.EXTRA_SPACE_ID, -1)}"))
    }

    // The discovery tab's Go live starts one in the network (DispatchingLambda 20).
    @Test
    fun goLiveOnTheDiscoveryTabStartsABroadcast()
    {
        val room = enter("discovery", "Go live")
        assertTrue(room.requireArguments().getBoolean(LiveBroadcastActivity.EXTRA_CASTER) && app.isShown("Live"))
    }

    @Test
    fun aMemberMayNotStartABroadcast()
    {
        app.launch()
        app.signIn("grace@syrino.test", "hopper12")
        app.waitFor("Sign out")
        app.open("syrino://spaces/1/spaces/10/live_spaces/new")
        assertTrue(app.waitFor("Only a host can start a live room"))
        // A refused start leaves no room activity behind.
        assertNull(app.takeStartedActivity())
    }

    // The participants' search keeps those whose name holds the term; emptied, it closes (ActionRunner 0).
    @Test
    fun theParticipantsSearchKeepsThoseNamed()
    {
        enter("live_spaces/900")
        app.click("Participants")
        // A field shows in texts() as "[hint: value]", so an empty search field reads "[Search: ]"
        // and is absent until Search is tapped.
        assertFalse("[Search: ]" in app.texts())
        app.click("Search")
        app.type("Search", "turing")
        assertFalse(app.isShown("Grace Hopper"))
        app.type("Search", "")
        assertTrue(app.texts().toString(), app.isShown("Grace Hopper") && "[Search: ]" !in app.texts())
    }

    @Test
    fun theHostPassesTheMicrophoneToAListener()
    {
        enter("live_spaces/900")
        app.click("Participants")
        // Opening the participants is expected to leave the room's screen in picture-in-picture
        // mode.
        assertTrue(app.waitFor("Grace Hopper") && app.screen!!.isInPictureInPictureMode)
        app.click("Give someone a mic pass")
        // The viewers whose name holds the term typed (MultiCaseAction 23).
        app.type("Search", "turing")
        assertFalse(app.isShown("Grace Hopper"))
        app.type("Search", "grace")
        app.click("Grace Hopper")
        app.click("Invite")
        // The toast counts the speakers invited: one picked here.
        assertEquals("1 speaker invited", app.takeToast())
        app.click("Participants")
        // The participant list marks the invited member as a speaker once the invite is in.
        assertTrue(app.waitFor("Grace Hopper (speaker)"))
    }
}
