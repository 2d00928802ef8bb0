/*
 * Checks the short bio prompt end to end, by driving the running app through AppDriver, then
 * builds ProfilePromptBinder directly to see which view type each kind accepts. The first test
 * signs in, saves a bio through the prompt and checks both the screen and the test server. The
 * second only launches the app so that MBApplication.mainActivity can serve as the context for the
 * views.
 */
package app.profile.prompt

import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.feed.cards.prompt.profile.base.large.LargeIndividualPromptCard
import com.syrino.android.runner.AppDriver
import com.syrino.android.ui.views.ButtonView
import com.syrino.android.ui.views.CustomTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The large short bio prompt atop a space's feed: incomplete until the member saves a bio, then it
// shows the bio and offers to edit it.
@RunWith(RobolectricTestRunner::class)
class ProfilePromptBinderTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // Settles up to 20 times until the text shows, so slow loads don't fail the test; on failure
    // the message lists every text on screen.
    private fun waitFor(text: String)
    {
        repeat(20) { if (!app.isShown(text)) app.settle() }
        assertTrue("\"$text\" on ${app.texts()}", app.isShown(text))
    }

    @Test
    fun bioPromptTurnsCompleteOnceABioIsSaved()
    {
        app.launch("syrino://spaces/1/spaces/10/feed")
        app.signIn("ada@syrino.test", "lovelace1")
        waitFor("Members read a short bio on your profile.")
        app.click("Add a short bio")
        app.type("Short bio", "Builds looms and engines.")
        app.click("SAVE")
        // The prompt's action changing from Add to Edit is what marks it complete.
        waitFor("Edit short bio")
        assertTrue(app.isShown("Builds looms and engines."))
        // The server keeps the saved bio under member id 100, the id this check reads for the
        // signed-in member.
        assertEquals("Builds looms and engines.", app.server.bio(100))
    }

    @Test
    fun kindsTakeTheirViewAndASecondActionMustBeThere()
    {
        app.launch()
        val context = MBApplication.mainActivity
        val card = LargeIndividualPromptCard("Question")
        // Kinds 0 to 2 take a text view, the rest a button; without a second action 1 and 3 fail.
        assertTrue(runCatching { ProfilePromptBinder(card, 3).invoke(CustomTextView(context)) }.exceptionOrNull() is ClassCastException)
        assertTrue(runCatching { ProfilePromptBinder(card, 0).invoke(ButtonView(context)) }.exceptionOrNull() is ClassCastException)
        assertTrue(runCatching { ProfilePromptBinder(card, 1).invoke(CustomTextView(context)) }.exceptionOrNull() is NullPointerException)
        // Kind -1 lies outside 0 to 2, so it takes a button, and like 1 and 3 it fails without a
        // second action.
        assertTrue(runCatching { ProfilePromptBinder(card, -1).invoke(ButtonView(context)) }.exceptionOrNull() is NullPointerException)
    }
}
