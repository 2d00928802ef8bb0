package app.clicks

import android.content.Intent
import android.os.Looper
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Indexed clicks of the app's screens: the main feed's welcome progress (default case), the face
// explorer's invite (5) and the sign-in screen's network creation (3).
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

    // Ada's email and the password given, then Create a network, past its location step.
    private fun createANetwork(password: String)
    {
        app.launch()
        app.type("Email", "ada@syrino.test")
        app.type("Password", password)
        app.click("Create a network")
        app.click("Share my location")
    }

    @Test
    fun theSignInScreenCreatesANetworkThatItsHostLandsIn()
    {
        createANetwork("lovelace1")
        app.type("Network name", "Syrino Painters")
        app.click("Education")
        // Past 150 characters the counter falls below zero and refuses the description.
        app.type("Description", "p".repeat(151))
        app.click("Next")
        assertTrue(app.isShown("-1"))
        app.type("Description", "Painters who meet on Fridays")
        app.click("Next")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(app.waitFor("NEW POST"))
        app.click("Syrino Painters")
        assertTrue(app.waitFor("Hosts and moderators: Ada Lovelace"))
    }

    @Test
    fun goingBackInTheCreationKeepsItsStepsAndTheNameUntilANewOne()
    {
        createANetwork("lovelace2")
        // The device's back key, then on again: the categories come back, not the next step.
        app.back()
        app.click("Share my location")
        // A refused creation goes back to the categories with the name typed.
        app.type("Network name", "Syrino Painters")
        app.click("Skip")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(app.waitFor("Email is already taken"))
        app.click("OK")
        assertTrue(app.isShown("Syrino Painters") && app.isShown("Skip"))
        // A new creation starts without the name typed for the last one.
        app.back()
        app.back()
        app.click("Create a network")
        app.click("Share my location")
        app.click("Skip")
        assertTrue(app.waitFor("Network name is required"))
    }
}
