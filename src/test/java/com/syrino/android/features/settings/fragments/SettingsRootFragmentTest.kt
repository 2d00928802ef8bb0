package com.syrino.android.features.settings.fragments

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Help in the settings (ActionRunner 29): a member's first use of support is saved on the server
// (MultiCaseFunction 29), then the support chat opens, which is not available here.
@RunWith(RobolectricTestRunner::class)
class SettingsRootFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun usedSupport() = app.sendAs("ada@syrino.test", "lovelace1", "api/me/sync", "{}").contains("\"used_intercom\":true")

    @Test
    fun helpOpensTheSupportChatAndSavesItsFirstUse()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        assertFalse(usedSupport())
        app.open("syrino://spaces/1/app-settings")
        assertTrue(app.waitFor("Help"))
        app.click("Help")
        assertEquals("The support chat is not available here", app.takeToast())
        assertTrue(usedSupport())
    }
}
