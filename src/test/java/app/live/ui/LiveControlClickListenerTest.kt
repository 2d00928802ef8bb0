/*
 * Signs in, opens a live room deep link and works in the pre-join dialog. It finds the
 * LiveSpeakerView in the latest dialog's window, then checks both the on-screen labels and device
 * state: whether the camera container is shown and AudioManager's microphone mute flag.
 */
package app.live.ui

import android.media.AudioManager
import com.syrino.android.features.live.views.ui.LiveSpeakerView
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// The camera and microphone switches before a live room, each clicked off and on again.
@RunWith(RobolectricTestRunner::class)
class LiveControlClickListenerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun togglesSwitchCameraAndMicrophone()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        // Waiting for the signed-in screen first makes the deep link open as a signed-in member.
        app.waitFor("Sign out")
        app.open("syrino://spaces/1/live_spaces/900")
        assertTrue(app.waitFor("Ready to go?"))
        val audio = app.activity.getSystemService(AudioManager::class.java)!!
        // The speaker view is looked up in the dialog's decor view, because the controls are in
        // the dialog rather than in the activity's own views.
        val speaker = app.views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<LiveSpeakerView>().first()
        assertFalse(app.isShown("Camera off"))
        app.click("Camera")
        // Off, the camera's picture goes and the avatar shows in its place.
        assertTrue(app.isShown("Camera off") && !speaker.cameraContainer.isShown)
        app.click("Microphone")
        assertTrue(app.isShown("Microphone off") && audio.isMicrophoneMute)
        app.click("Camera")
        app.click("Microphone")
        // A second click on each switch restores the camera picture, the "Microphone on" label and
        // the unmuted microphone.
        assertTrue(!app.isShown("Camera off") && speaker.cameraContainer.isShown && app.isShown("Microphone on") && !audio.isMicrophoneMute)
    }
}
