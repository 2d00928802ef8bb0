/*
 * Opens a live room link as a signed-in member and checks that the Ready to go dialog comes first
 * and starts nothing on its own. Join then closes it and starts LiveBroadcastActivity for the
 * room's meeting.
 */
package app.readytogo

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
import org.robolectric.Shadows.shadowOf

// Ready to go before a live room: Join closes the dialog and joins the room's meeting.
@RunWith(RobolectricTestRunner::class)
class ReadyToGoRunActionTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun joinEntersTheMeeting()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        // Sign out only shows once sign-in has finished, so the room link opens with a session.
        app.waitFor("Sign out")
        app.open("syrino://spaces/1/live_spaces/900")
        assertTrue(app.waitFor("Ready to go?"))
        // Nothing starts while the dialog waits, so the activity found later can only come from
        // Join.
        assertNull(shadowOf(app.activity).nextStartedActivity)
        app.click("Join")
        assertFalse(app.isShown("Ready to go?"))
        val started = shadowOf(app.activity).nextStartedActivity
        assertEquals(LiveBroadcastActivity::class.java.name, started.component?.className)
        // The meeting id is the room id 900 with a live- prefix.
        assertEquals("live-900", started.getStringExtra(LiveBroadcastActivity.EXTRA_MEETING_ID))
    }
}
