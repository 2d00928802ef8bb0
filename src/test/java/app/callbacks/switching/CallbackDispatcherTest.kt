package app.callbacks.switching

import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The cases of CallbackDispatcher that the running app's screens create.
@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun shows(text: String) = assertTrue("\"$text\" on ${app.texts()}", app.isShown(text))

    // Case 9: the members directory's invite button opens the invite with the space's referral
    // link; case 2: the link shows in its clipboard field, and a tap copies it.
    @Test
    fun membersInviteOpensTheSpacesInviteWhoseLinkIsCopied()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/10/members")
        app.click("INVITE MEMBERS")
        shows("Invite members")
        shows("Share")
        val link = app.texts().single { it.contains("referral_token=") }
        app.click(link)
        assertEquals("Link copied", app.takeToast())
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)
        assertEquals(link, clipboard!!.primaryClip!!.getItemAt(0).text.toString())
    }

    // Case 15: another member's profile shows the spaces both are in.
    @Test
    fun profileShowsSimilarities()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/members/101")
        shows("You are both in")
    }
}
