package com.syrino.android.features.chat.fragments

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.handlers2.MultiCaseAction
import com.google.gson.JsonParser
import com.syrino.android.app.events.Event
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.realtime.events.RealtimeEventHandler
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.features.flexspaces.api.FlexSpaceConversationVisibilityChangedEvent
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.welcomechecklist.api.WelcomeChecklistVisibilityChangedEvent
import com.syrino.android.runner.AppDriver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

// The conversation screens on the running app, with another member (Grace) writing to the server.
@RunWith(RobolectricTestRunner::class)
class ConversationScreensTest
{
    private val app = AppDriver()
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown()
    {
        scope.cancel()
        app.close()
    }

    private fun signedIn(email: String = "ada@syrino.test", password: String = "lovelace1")
    {
        app.launch()
        app.signIn(email, password)
    }

    private fun open(path: String) = app.open("syrino://spaces/1/$path")

    private fun shows(text: String) = assertTrue("\"$text\" on ${app.texts()}", app.waitFor(text))

    private fun grace(path: String, json: String) = app.sendAs("grace@syrino.test", "hopper12", path, json)

    @Test
    fun aConversationSendsAndShowsPushedMessagesOnlyWhileStarted()
    {
        signedIn()
        open("conversations/501")
        shows("Turing: Glad to be here.")
        app.type("Message", "Hello makers")
        app.click("Send")
        shows("Ada Lovelace: Hello makers")
        grace("api/conversations/501/typing", "{}")
        shows("Grace Hopper is typing…")
        grace("api/conversations/501/messages", """{"body":"Hi Ada"}""")
        shows("Grace Hopper: Hi Ada")
        app.stop()
        grace("api/conversations/501/messages", """{"body":"Are you there?"}""")
        app.start()
        assertFalse(app.isShown("Are you there?"))
        // The conversation's update (MultiCaseAction 1, ConversationUpdateTask) fetches what was missed.
        val fragment = (app.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BaseConversationDetailFragment>().single()
        MultiCaseAction(fragment, fragment.conversation!!, 1).run()
        shows("Grace Hopper: Are you there?")
        // An empty message is refused by the server; its error shows in a dialog.
        app.click("Send")
        shows("A message can't be empty")
    }

    @Test
    fun visibilityEventsFollowTheConversationAndTheChecklist()
    {
        signedIn()
        val events = mutableListOf<Event>()
        scope.launch { MBApplication.eventBus.subscribe().collect { events.add(it) } }
        open("conversations/501")
        shows("Makers lounge")
        open("conversations")
        assertEquals(listOf(true, false), events.filterIsInstance<FlexSpaceConversationVisibilityChangedEvent>().map { it.isVisible })
        open("spaces/1/sections/welcome")
        open("conversations")
        assertEquals(listOf(true, false), events.filterIsInstance<WelcomeChecklistVisibilityChangedEvent>().map { it.isVisible })
    }

    @Test
    fun aGroupConversationsComposerNamesTheOthers()
    {
        signedIn("grace@syrino.test", "hopper12")
        open("conversations/502")
        shows("[Message Turing: ]")
    }

    @Test
    fun tapsAndErrorsGoWhereTheHandlerSendsThem()
    {
        signedIn()
        ConversationErrorHandler(21).accept(CommandError(500, "The chat is down"))
        assertEquals("The chat is down", app.takeToast())
        // A paid host approval pushed by the realtime service.
        InternalOnboarding.onboardingContext = InternalOnboarding.OnboardingContext(BundleData().apply { name = "Workshop Pro" })
        RealtimeEventHandler.handle("user-100", "invite_request_update", JsonParser.parseString("""{"status":"paid_host_approved"}""").asJsonObject)
        app.settle()
        shows("Congratulations! You are now a host of Workshop Pro")
        shows("Set up payments")
        app.back()
        // A space's channel tells of its space (with the plans that open it and its hosts); a link
        // sent in it opens what it names.
        open("conversations/501")
        app.click("Makers lounge")
        shows("About General")
        shows("Plans: Makers Community Pass, Mentor Circle")
        shows("Hosts and moderators: Ada Lovelace")
        app.back()
        grace("api/conversations/501/messages", """{"body":"https://syrino.test/spaces/1/posts/1001"}""")
        shows("Grace Hopper: https://syrino.test/spaces/1/posts/1001")
        app.click("Grace Hopper: https://syrino.test/spaces/1/posts/1001")
        shows("Show us your latest build")
    }

    @Test
    fun theListLoadsPagesUntilNoneIsLeft()
    {
        signedIn()
        open("conversations")
        shows("Ada Lovelace & Grace Hopper")
        app.click("Load more")
        assertFalse(app.isShown("Load more"))
        shows("Makers lounge")
        // A direct conversation opens as the chat with the other member, whose avatar in the title
        // bar opens her profile.
        app.click("Ada Lovelace & Grace Hopper")
        shows("Grace Hopper: Let's demo it on Friday.")
        app.click("101")
        shows("Arlington, Virginia")
    }

    @Test
    fun aGifPickedInThePickerIsSent()
    {
        signedIn()
        open("conversations/501")
        shows("Turing: Glad to be here.")
        app.click("GIF")
        shows("Happy dance")
        shows("Mind blown")
        app.type("Search GIFs", "robots")
        shows("No GIFs found")
        app.type("Search GIFs", "THUMB")
        assertFalse(app.isShown("Happy dance"))
        // A tap before the GIF has loaded is dropped (ClickDispatcher 18), so it is tapped until the picker closes.
        repeat(10) { if (app.isShown("Pick a GIF")) app.click("Thumbs up") }
        shows("Turing: Glad to be here.")
        shows("/gifs/thumbs-up.gif")
    }

    @Test
    fun aPickedFileIsUploadedAndGoesWithTheNextMessage()
    {
        fun file(suffix: String, text: String) = File.createTempFile("picked", suffix).apply { writeText(text); deleteOnExit() }
        val notes = file(".txt", "Solder the header first.")
        val image = file(".png", "not really a PNG")
        signedIn()
        open("conversations/501")
        shows("Turing: Glad to be here.")
        // The image button lets only an image through (SwitchConsumer 15); an empty file is refused.
        app.click("Image")
        app.pick(notes.path)
        assertFalse(app.texts().toString(), app.texts().any { it.startsWith("/assets/") })
        app.click("File")
        app.pick(file(".txt", "").path)
        shows("The file is empty or can't be read")
        app.back()
        app.click("Image")
        app.pick(image.path)
        shows("/assets/1/${image.name}")
        app.type("Message", "Front panel")
        app.click("Send")
        val sent = "Ada Lovelace: Front panel\n${app.server.url()}assets/1/${image.name}"
        shows(sent)
        // The bar holds no file after.
        assertFalse(app.texts().contains("/assets/1/${image.name}"))
        // Tapping the message opens its file.
        app.click(sent)
        assertEquals("${app.server.url()}assets/1/${image.name}",
                     app.takeStartedActivity()?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.dataString)
        app.click("File")
        app.pick(notes.path)
        app.click("Send")
        shows("Ada Lovelace: ${app.server.url()}assets/2/${notes.name}")
    }

    @Test
    fun aConversationsOptionsMuteMarkReadAndArchiveIt()
    {
        signedIn()
        open("conversations")
        shows("Ada Lovelace & Grace Hopper")
        // Grace wrote last; Ada mutes the conversation, then marks it read.
        app.click("Ada Lovelace & Grace Hopper", hold = true)
        app.click("Mute")
        shows("Unread · Muted")
        app.click("Ada Lovelace & Grace Hopper", hold = true)
        app.click("Mark as read")
        assertEquals(listOf("Makers lounge", "Unread", "Ada Lovelace & Grace Hopper", "Muted", "Load more"),
                     app.texts().dropWhile { it != "Makers lounge" }.take(5))
        // Archived from another device already, it is refused, and the list is asked for again without it.
        app.sendAs("ada@syrino.test", "lovelace1", "api/conversations/500/archive", "{}")
        app.click("Ada Lovelace & Grace Hopper", hold = true)
        app.click("Archive")
        shows("Makers lounge")
        assertFalse(app.isShown("Ada Lovelace & Grace Hopper"))
        // Opening a conversation reads it.
        app.click("Makers lounge")
        shows("Turing: Glad to be here.")
        app.back()
        shows("Makers lounge")
        assertFalse(app.isShown("Unread"))
        // A message that comes while the main screen shows is told of there, not read.
        app.back()
        grace("api/conversations/501/messages", """{"body":"Anyone up for a build night?"}""")
        open("conversations")
        shows("Unread")
    }

    @Test
    fun aConversationIsMutedAndUnmutedFromItsTitleBar()
    {
        signedIn()
        open("conversations")
        app.click("Ada Lovelace & Grace Hopper")
        app.click("MUTE")
        shows("UNMUTE")
        app.back()
        shows("Muted")
        app.click("Ada Lovelace & Grace Hopper")
        app.click("UNMUTE")
        shows("MUTE")
        app.back()
        shows("Makers lounge")
        assertFalse(app.isShown("Muted"))
    }
}
