/*
 * Opens deep links in the running app and checks the screen each one lands on, with one test for
 * each group of DeepLinkRouter's routes. Most links are built by open under one network prefix and
 * checked by shows. Tests that switch member restart and sign out first. Two tests launch the app
 * with a link before any sign-in, to check what the link does once a session exists.
 */
package com.syrino.android.app.navigation.deeplink

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.runner.AppDriver
import com.syrino.android.runner.views
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Each group of DeepLinkRouter's routes, given to the running app as MainActivity receives links.
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // The defaults sign in the member who is host, whom most tests use.
    private fun signedIn(email: String = "ada@syrino.test", password: String = "lovelace1")
    {
        app.launch()
        app.signIn(email, password)
    }

    // Each path is added after spaces/1 in the app's scheme, so open("posts/1001") opens
    // spaces/1/posts/1001.
    private fun open(path: String) = app.open("syrino://spaces/1/$path")

    // Stops at the first missing text, and the failure message lists every text on screen.
    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.isShown(it)) }

    @Test
    fun settingsLinksOpenTheirScreens()
    {
        signedIn()
        open("app-settings")
        shows("Settings", "Private responses")
        open("app-settings/notifications")
        shows("Direct messages: Off")
        open("app-settings/private-responses")
        shows("T-shirt size: M")
        open("app-settings/profile?custom_field_id=41")
        shows("Edit profile", "[Company: Analytical Engines Ltd]")
        open("app-settings/subscription")
        shows("Purchases", "Workshop Pro: Monthly, USD 9.00 / month")
        open("app-settings/purchase-summary/bundles/301")
        shows("Status: active", "Includes: Workshop")
    }

    @Test
    fun contentLinksOpenPostsAndTheirLists()
    {
        signedIn()
        open("posts/1001/comments/3002")
        shows("Show us your latest build", "Comments (3)", "Turing: A weather station on a Raspberry Pi; the case needs better ventilation.")
        open("posts/1003/children")
        shows("Course material", "Lesson 2: Your first joint")
        open("current_user/saved_posts")
        shows("Saved posts", "Which 3D printer should I buy first?")
        open("questions")
        shows("Questions", "Best wood for a workbench top?")
        open("spaces/11/articles")
        shows("Calibrating a 3D printer in ten minutes")
        // The plain posts filter, not the questions or articles.
        open("simple_posts")
        shows("New oscilloscope arrived")
        // A question showing here would mean the filter let other kinds of post through.
        assertFalse(app.isShown("Best wood for a workbench top?"))
        open("spaces/1/sections/featured")
        shows("Syrino Makers: featured")
        open("spaces/13/content")
        shows("Getting started", "First project: a cutting board")
        open("announcements/701")
        shows("New workshop hours")
    }

    @Test
    fun createLinksOpenTheComposerWhereTheMemberMayCreate()
    {
        signedIn()
        open("spaces/10/questions/new")
        shows("New question in General")
        open("spaces/1/posts/new")
        shows("New post in Syrino Makers")
        open("spaces/11/events/new")
        shows("/networks/1/spaces/11/events/new")
        // The event composer is checked only by the path it shows; back closes it before the
        // restart.
        app.back()

        // Grace is no host: space 10 lets members post and ask, but not write articles.
        app.restart()
        app.click("Sign out")
        app.signIn("grace@syrino.test", "hopper12")
        // The texts are the same before and after the link, so a create link the member may not
        // use changes nothing on screen.
        val before = app.texts()
        open("spaces/10/articles/new")
        assertEquals(before, app.texts())
    }

    @Test
    fun chatLinksOpenConversationsAndTheList()
    {
        signedIn()
        // A chat that the server won't start offers nothing to send.
        open("members/100/chat")
        shows("You can't start a chat with yourself")
        assertTrue(app.texts().none { it.startsWith("[Message") })
        // message_id points into conversation 501 here; the last check uses the same conversation
        // with a message that is not in it.
        open("conversations/501?message_id=5011")
        shows("Makers lounge", "Turing: Glad to be here.")
        open("members/101/chat")
        shows("Grace Hopper: Let's demo it on Friday.")
        // The conversation opened for a member takes a reply.
        app.type("Message", "Friday it is.")
        app.click("Send")
        shows("Ada Lovelace: Friday it is.")
        open("conversations")
        shows("Conversations", "Ada Lovelace & Grace Hopper")
        // A message that isn't in the conversation is refused by the server.
        open("conversations/501?message_id=5001")
        shows("Message not found")
    }

    @Test
    fun memberLinksOpenProfilesListsAndNotifications()
    {
        signedIn()
        open("members/101")
        shows("Grace Hopper")
        open("members/current_user")
        shows("Ada Lovelace")
        open("spaces/10/members/newest")
        shows("Newest members", "Grace Hopper · Boston · 520 points")
        open("spaces/10/members")
        shows("All members")
        open("spaces/11/members/101/events")
        shows("Events", "Compiler clinic · 2025-07-08 17:00")
        open("notifications/700/members")
        shows("Members", "Turing")
        open("notifications")
        shows("Grace Hopper commented on Show us your latest build")
        open("members/100/gamification/gift_transactions/800")
        shows("Grace Hopper sent you a Trophy")
    }

    @Test
    fun spaceLinksOpenTheSpaceAndItsParts()
    {
        signedIn()
        open("spaces/11/feed")
        shows("Workshop", "All posts", "Soldering basics")
        open("spaces/11/hashtags")
        shows("#3dprinting")
        open("discovery")
        shows("Discover", "Electronics Lab")
        // A page-comment link opens the page the comment belongs to.
        open("spaces/11/page/comments/7001")
        shows("Workshop rules")
        open("spaces/14/event-page")
        shows("Maker Night", "Grace Hopper: Yes, behind the library.")
        open("collections/301")
        shows("Labs", "Workshop")
        open("spaces/14/events/past")
        shows("Past events", "Winter Build Off")
        // An events path that is not "past" falls back to the upcoming events.
        open("spaces/14/events/anything")
        shows("Upcoming events", "Repair Cafe")
        open("spaces/11/about")
        shows("About Workshop")
        // Back closes the about screen before the share link, which shows the member's referral
        // URL.
        app.back()
        open("share")
        shows("https://syrino.test/spaces/1/feed?referral_token=ada-makers")
    }

    @Test
    fun liveLinksOpenABroadcastOnlyWhileItTransmits()
    {
        signedIn()
        open("live_spaces/900")
        app.click("Join")
        // Joining room 900 starts the broadcast activity, while room 901, which is not
        // transmitting, only gets a notice.
        assertEquals(LiveBroadcastActivity::class.java.name, shadowOf(app.activity).nextStartedActivity.component?.className)
        open("live_spaces/901")
        shows("This live room isn't broadcasting right now.")
        app.click("OK")
        open("spaces/11/live_spaces/new")
        // A link to create a live room lands on the space's feed.
        shows("Workshop", "All posts")
    }

    @Test
    fun inviteLinksShareAndShowLevels()
    {
        signedIn()
        open("invite")
        // The invite link starts a share chooser instead of opening a screen.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app.activity).nextStartedActivity.action)
        open("invite-accepted")
        shows("Turing joined")
        // For ambassador links the level comes from the query; for invite/levels links it comes
        // from the path.
        open("ambassador?level_id=2")
        shows("Silver")
        open("invite/levels/3")
        shows("Gold", "Reward: A Syrino Makers hoodie")
        open("invite/levels/1")
        shows("Bring in 1 member to reach this level.")
    }

    @Test
    fun adminLinksLoadTheServicesPageSignedInWithAMuat()
    {
        signedIn()
        open("app-settings")
        // The loaded URL must keep tab=pending but carry neither the link's token parameter nor
        // the literal __MUAT__.
        open("admin/members?tab=pending&token=secret")
        shows("/networks/1/admin/members")
        // single() fails if the admin screen holds no web view or more than one.
        val webView = views(app.activity.window.decorView).filterIsInstance<WebView>().single()
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.contains("tab=pending") && !url.contains("token=secret") && !url.contains("__MUAT__"))
        // The URL is fetched again outside the app, so the page greeting the signed-in host shows
        // that the URL itself carries the sign-in.
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        assertTrue(page, page.contains("Signed in as Ada Lovelace (host)"))

        // Back from the admin page returns to the settings screen opened just before it.
        app.back()
        shows("Settings")
    }

    @Test
    fun entryLinksWorkBeforeAndAfterSignIn()
    {
        // Katherine is no member; the network link's invite lets her join as she signs in.
        app.launch("syrino://spaces/1?invite_token=join-makers")
        app.signIn("katherine@syrino.test", "johnson12")
        shows("Signed in as katherine@syrino.test")
        open("notifications")
        shows("No notifications yet")

        // This link is not under the network prefix, so app.open takes it whole.
        app.open("syrino://app-already-downloaded")
        shows("You already have the app")
        app.click("OK")
        open("migrations/customers/verify?verification_token=verify-grace-masterclass")
        // A bad verification token is answered with a toast, not with a screen.
        assertEquals("This verification link is invalid or has expired", app.takeToast())

        // Buying is answered unpaid by the billing stand-in.
        open("bundles/302/buy")
        shows("Electronics Masterclass", "Lifetime access: USD 120.00")
        app.click("Buy")
        shows("Payment not completed: the billing service answered unpaid")
    }

    @Test
    fun aLinkThatNeedsASessionWaitsForSignIn()
    {
        // The app starts with a link and no session, so the sign-in screen comes first and the
        // post opens once a member signs in.
        app.launch("syrino://spaces/1/posts/1001")
        shows("Sign in")
        app.signIn("grace@syrino.test", "hopper12")
        shows("Show us your latest build")
    }

    @Test
    fun unknownAndBrokenLinksEndInTheErrorPathAndTheAppStaysUsable()
    {
        signedIn()
        open("no/such/route")
        shows("This link can't be opened in the app")
        app.click("OK")
        // A missing post id reaches the route, whose fetch fails.
        open("posts/abc/children")
        shows("Not found")
        app.click("OK")
        // A short link the server knows stands for a route.
        app.open("https://syrino.link/workshop")
        shows("Workshop")
        // After the failures above, an ordinary link still routes.
        open("posts/1001")
        shows("Show us your latest build")
        // Every optional id field is written in its optional form.
        assertTrue(DeepLinkRouter.ALL_OPTIONAL_ID_FIELDS.all { it.startsWith("(") })
    }

    @Test
    fun theFirstLaunchLandsOnTheLastDestinationOrTheCustomSpace()
    {
        // Ada has no landing space of her own: the space she opened last comes back, and a stored
        // value that doesn't decode is ignored.
        signedIn()
        open("spaces/11")
        app.restart()
        shows("Workshop")
        // The key comes from SharedPrefsConfig, so this overwrites the very value the restart
        // above has just used.
        SharedPrefUtil.putString(SharedPrefsConfig.getStickyNavigationDestinationKey(), "{not json")
        app.restart()
        shows("Signed in as ada@syrino.test")

        // Grace's network lets her land on her own space.
        app.click("Sign out")
        app.signIn("grace@syrino.test", "hopper12")
        // The landing space is checked after a restart because it is chosen at start-up.
        app.restart()
        shows("Electronics Lab")
    }
}
