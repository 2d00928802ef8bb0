/*
 * Changes the network's chat flags on the server with sendAs, which sends JSON as a given member.
 * The same call lets another member try to start a chat while the app shows the settings. The
 * tests read each reply by the status code at its start.
 */
package com.syrino.android.features.settings.fragments

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The chat settings follow the network's private-chat flags as a host changes them (DispatchingLambda
// 22 and 23), and the member's switch is saved (IndexedFunctionAction 2) and keeps others from
// starting a chat; a refused switch goes back once its error shows (ActionConsumer 15).
@RunWith(RobolectricTestRunner::class)
class SettingsChatFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // Quotes each name given and joins them: setFlags("a", "b") sends {"feature_flags":["a","b"]},
    // and with no names it sends an empty list. The call is sent as Ada.
    private fun setFlags(vararg flags: String) =
        app.sendAs("ada@syrino.test", "lovelace1", "api/networks/1/feature_flags",
                   flags.joinToString(",", """{"feature_flags":[""", "]}") { "\"$it\"" })

    // Alan asks for a direct chat with member 100, Ada; the reply's status shows whether her
    // switch lets him in.
    private fun startChatAsAlan() = app.sendAs("alan@syrino.test", "turing12", "api/conversations/direct", """{"member_id":100}""")

    @Test
    fun theChatSettingsShowWhileTheNetworkLetsMembersChooseAndTheirSwitchIsKept()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/app-settings")
        // Purchases showing means the list has loaded, and Chat is still absent without the flags.
        assertTrue(app.waitFor("Purchases") && !app.isShown("Chat"))
        setFlags("private_chat", "individual_private_chat_control")
        assertTrue(app.texts().toString(), app.waitFor("Chat"))
        app.click("Chat")
        app.click("Private chats: On")
        assertTrue(app.waitFor("Private chats: Off"))
        // With Ada's switch off, the server refuses Alan with 422.
        assertTrue(startChatAsAlan().startsWith("422"))
        // Only a host changes the flags.
        assertTrue(app.sendAs("grace@syrino.test", "hopper12", "api/networks/1/feature_flags", """{"feature_flags":[]}""").startsWith("403"))
        // After a restart and reopening, Off can only have come from the server.
        app.restart()
        app.open("syrino://spaces/1/app-settings")
        app.click("Chat")
        assertTrue(app.texts().toString(), app.waitFor("Private chats: Off"))
        setFlags("private_chat")
        assertTrue(app.texts().toString(), app.waitFor("Purchases"))
        assertFalse(app.isShown("Chat"))
        // Without individual_private_chat_control the member's switch no longer counts, so Alan's
        // chat succeeds with 200.
        assertTrue(startChatAsAlan().startsWith("200"))
    }

    @Test
    fun aSwitchTheServerDoesNotTakeSaysWhyAndGoesBack()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        setFlags("private_chat", "individual_private_chat_control")
        app.open("syrino://spaces/1/app-settings")
        app.click("Chat")
        // With the server stopped, the tap below cannot be saved.
        app.server.stop()
        app.click("Private chats: On")
        assertTrue(app.texts().toString(), app.isShown("Could not reach the server") && app.isShown("Private chats: On"))
    }
}
