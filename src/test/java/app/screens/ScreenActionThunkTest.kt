/*
 * Signs in, opens the notifications screen by link, and checks that the title bar's Settings
 * action leads to the network's notification settings with their current values.
 */
package app.screens

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The notifications screen: its title's Settings is thunk 4.
@RunWith(RobolectricTestRunner::class)
class ScreenActionThunkTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun notificationsSettingsOpenTheNotificationSettings()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/notifications")
        // On failure, the message dumps every text on screen.
        assertTrue(app.texts().toString(), app.isShown("Grace Hopper and Alan Turing liked your post"))
        app.click("Settings")
        assertTrue(app.texts().toString(), app.isShown("Notifications in Syrino Makers") && app.isShown("Direct messages: Off"))
    }
}
