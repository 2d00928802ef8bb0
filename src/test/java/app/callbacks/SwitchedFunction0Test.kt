/*
 * Signs a member in through AppDriver, opens one received gift by deep link, follows its chat
 * action, and checks by the shown texts that the direct conversation replaced the gift.
 */
package app.callbacks

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A received gift's "Chat with" (SwitchedFunction0 23) opens the direct conversation with its sender.
@RunWith(RobolectricTestRunner::class)
class SwitchedFunction0Test
{
    // Each test gets its own driver, and tearDown closes it, so no app state carries from one test
    // to the next.
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun aReceivedGiftOpensTheChatWithItsSender()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/members/100/gamification/gift_transactions/999")
        app.click("Grace Hopper sent you a Trophy")
        app.click("Chat with Grace Hopper")
        // The chat's message must show and the gift's note must not, which shows the screen left
        // the gift; the text dump becomes the failure message.
        assertTrue(app.texts().toString(), app.isShown("Did you see the new loom design?") && !app.isShown("For the brilliant loom talk!"))
    }
}
