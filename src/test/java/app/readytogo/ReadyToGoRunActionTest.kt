package app.readytogo

import android.widget.LinearLayout
import android.widget.TextView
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.bclogic.pulsator4droid.library.PulsatorLayout

// Ready to go before a live room: Join closes the dialog and joins the room's meeting, which shows on air.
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
        app.waitFor("Sign out")
        app.open("syrino://spaces/1/live_spaces/900")
        assertTrue(app.waitFor("Ready to go?"))
        assertNull(shadowOf(app.activity).nextStartedActivity)
        app.click("Join")
        assertFalse(app.isShown("Ready to go?"))
        val started = shadowOf(app.activity).nextStartedActivity
        assertEquals(LiveBroadcastActivity::class.java.name, started.component?.className)
        assertEquals("live-900", started.getStringExtra(LiveBroadcastActivity.EXTRA_MEETING_ID))
        // The room shows on air: the Live badge beside a dot of four pulses.
        val room = Robolectric.buildActivity(LiveBroadcastActivity::class.java, started).setup().get()
        assertEquals("Live", room.findViewById<TextView>(R.id.live_broadcast_badge)!!.text.toString())
        assertEquals(4, (room.findViewById<LinearLayout>(R.id.live_broadcast_status)!!.getChildAt(0) as PulsatorLayout).count)
    }
}
