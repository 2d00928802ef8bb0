package app.ui.listeners

import android.content.Intent
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The members directory's explore list is the people explorer: its empty avatar picked (case 18)
// shows the invite, which shares the member's referral link (case 17). A welcome checklist step
// tapped is ticked (case 13).
@RunWith(RobolectricTestRunner::class)
class MultiActionClickListenerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun theExplorersEmptyAvatarInvitesWithTheReferralLink()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/spaces/10/members/explore")
        assertTrue(app.texts().toString(), app.isShown("Grace Hopper") && app.isShown("Someone new") && !app.isShown("Invite"))
        app.click("Someone new")
        app.click("Invite")
        @Suppress("DEPRECATION")
        val sent = app.takeStartedActivity()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link of the space the directory is of.
        val link = sent.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue(link, link.startsWith("https://syrino.test/spaces/1/spaces/10/feed?referral_token="))
    }

    @Test
    fun aWelcomeChecklistStepTappedIsTicked()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("Welcome checklist: 2 of 3 done")
        app.click("○ Join a space")
        assertTrue(app.texts().toString(), app.isShown("✓ Join a space") && !app.isShown("○ Join a space"))
    }
}
