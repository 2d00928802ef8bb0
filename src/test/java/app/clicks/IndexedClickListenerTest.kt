package app.clicks

import android.content.Intent
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Indexed clicks of the app's screens: the main feed's welcome progress (default case) and the face
// explorer's invite (5).
@RunWith(RobolectricTestRunner::class)
class IndexedClickListenerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun theWelcomeProgressOpensTheChecklist()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("Welcome checklist: 2 of 3 done")
        assertTrue(app.isShown("○ Join a space"))
    }

    @Test
    fun theInviteFaceSharesAnInviteToTheNetwork()
    {
        app.launch("syrino://spaces/1/spaces/10/feed")
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.waitFor("People to meet"))
        app.click("Invite")
        app.click("Invite someone you know")
        val share = app.takeStartedActivity()!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val text = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("?invite_token="))
    }
}
