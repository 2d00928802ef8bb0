package com.syrino.android.features.flexspaces.fragments

import android.widget.TextView
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The space screen: its features as tabs, the one a link names selected (ActionDispatcher 5), its
// live room in the header (ActionDispatcher 6, DispatchingLambda 5) and Join (ConsumerDispatcher 27).
@RunWith(RobolectricTestRunner::class)
class FlexSpaceFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.isShown(it)) }

    private fun screen() = FragmentNavigator.getCurrentFragment() as FlexSpaceFragment

    private fun selectedTab() = screen().requireBinding().tabs.let { row ->
        (0 until row.childCount).map { row.getChildAt(it) as TextView }.single { it.isSelected }.text.toString()
    }

    private fun signedIn()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.waitFor("Sign out")
    }

    // A phone's height: the page under the tabs has room for the members list.
    @Test
    @Config(qualifiers = "h720dp")
    fun aSpaceShowsItsFeaturesAsTabsAndItsLiveRoom()
    {
        signedIn()
        app.open("syrino://spaces/1/spaces/10")
        shows("General", "SYRINO MAKERS", "Live: Friday build stream")
        assertEquals(listOf("Feed", "Hashtags", "Discovery", "Events", "Members"),
                     screen().tabComponent.model.titles)
        assertEquals("Feed", selectedTab())
        app.click("Members")
        assertTrue(app.waitFor("Grace Hopper"))
        assertEquals("Members", selectedTab())
        // Its room is entered from the header, as the space's member.
        app.click("Live: Friday build stream")
        shows("Ready to go?")
        app.click("Join")
        assertEquals(LiveBroadcastActivity::class.java.name, app.takeStartedActivity()?.component?.className)
        // A space with no room on the air has an empty header.
        app.open("syrino://spaces/1/spaces/11")
        assertFalse(app.isShown("Live:"))
    }

    @Test
    fun aLinkSelectsTheTabOfItsFeatureOrStaysOnTheFirst()
    {
        signedIn()
        app.open("syrino://spaces/1/spaces/11/page/comments/7001")
        assertEquals("Page", selectedTab())
        shows("Workshop rules", "Linked comment: Ada Lovelace: Added, thanks Grace.")
        // The same space shown: the link selects the tab in place.
        app.open("syrino://spaces/1/spaces/11/hashtags")
        assertEquals("Hashtags", selectedTab())
        shows("#3dprinting")
        // Electronics Lab has no hashtags.
        app.open("syrino://spaces/1/spaces/12/hashtags")
        assertEquals("Feed", selectedTab())
    }

    @Test
    fun aNonMemberJoinsAndARefusalRestoresTheButton()
    {
        signedIn()
        app.open("syrino://spaces/1/spaces/12")
        app.click("Join")
        shows("This space is open to its plan's buyers")
        app.back()
        assertTrue(screen().requireBinding().join.let { it.isEnabled && it.isShown })
        app.open("syrino://spaces/1/spaces/15")
        app.click("Join")
        assertFalse(app.texts().toString(), app.isShown("Join"))
        assertTrue(screen().primarySpaceContext.let { com.syrino.android.data.models.User.current().isFlexSpaceMember(it.id) })
    }

    // A room on the air in a space that the member is not in: joining the space enters it
    // (ActionConsumer 13's other branch, JoinSpaceCallback 2).
    @Test
    fun aNonMemberJoinsARoomsSpaceToEnterIt()
    {
        app.launch()
        app.sendAs("ada@syrino.test", "lovelace1", "api/spaces/15/live_spaces", "{}")
        app.signIn("grace@syrino.test", "hopper12")
        app.waitFor("Sign out")
        app.open("syrino://spaces/1/spaces/15")
        app.click("Live: Robotics Club live")
        shows("Join Robotics Club to enter its live room.")
        app.click("Join")
        shows("Ready to go?")
        assertFalse(screen().requireBinding().join.isShown)
    }
}
