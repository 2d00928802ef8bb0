/*
 * Checks the notification settings screen against the test server. It flips one setting's switch
 * and one space's switch, then restarts the app and reopens the screen to see both read back.
 */
package com.syrino.android.features.settings.fragments

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The notification switches: a setting's switch (SwitchBiConsumer 7) and a space's (SwitchBiConsumer 8)
// are saved on the server.
@RunWith(RobolectricTestRunner::class)
class SettingsNotificationsFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun switchesChangeTheSettingAndTheSpaceAndBothStaySaved()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/app-settings/notifications")
        // Each switch reads "name: On" or "name: Off"; the test starts from Direct messages off
        // and both spaces on.
        assertTrue(app.texts().toString(), app.isShown("Direct messages: Off") && app.isShown("Workshop: On") && app.isShown("Meetups: On"))
        app.click("Direct messages: Off")
        app.click("Workshop: On")
        // General stays On, so only the tapped space changed.
        assertTrue(app.texts().toString(), app.waitFor("Workshop: Off") && app.isShown("Direct messages: On") && app.isShown("General: On"))
        // A restart drops the app's state, so what shows afterwards came from the server.
        app.restart()
        app.open("syrino://spaces/1/app-settings/notifications")
        assertTrue(app.texts().toString(), app.waitFor("Workshop: Off") && app.isShown("Meetups: On") && app.isShown("Direct messages: On"))
    }
}
