package com.syrino.android.features.drawer.pages

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The drawer opened from the main screen's burger: its header and spaces over the main screen, closed by back.
@RunWith(RobolectricTestRunner::class)
class NavigationDrawerFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun burgerOpensTheDrawerAndBackClosesIt()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        assertFalse(app.isShown("Switch network"))
        app.click("Menu")
        assertTrue(app.texts().toString(), app.waitFor("Switch network"))
        // A tap where the drawer has no row stops at it: NEW POST under it doesn't open.
        val newPost = app.views(app.activity.window.decorView).first { it is TextView && it.text == "NEW POST" }
        val at = IntArray(2).also(newPost::getLocationInWindow)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            app.activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + newPost.width / 2f, at[1] + newPost.height / 2f, 0))
        }
        app.settle()
        assertTrue(app.isShown("Switch network"))
        assertFalse(app.texts().toString(), app.isShown("Robotics Club"))
        app.back()
        assertFalse(app.texts().toString(), app.isShown("Switch network"))
        assertTrue(app.isShown("Signed in as ada@syrino.test"))
    }

    // A taller screen, so the first collections below the network's features are shown. A tapped space
    // opens through the drawer's command (DeferredClickHandler 5), one after another.
    @Test
    @Config(qualifiers = "h720dp")
    fun drawerListsTheSpacesAndOpensTheOneTapped()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("Menu")
        assertTrue(app.texts().toString(), app.waitFor("Workshop"))
        listOf("Start Here", "General", "Woodworking 101", "Labs", "Workshop").forEach { assertTrue(it, app.isShown(it)) }
        app.click("Workshop")
        assertTrue(app.texts().toString(), app.waitFor("SYRINO MAKERS") && app.isShown("Workshop"))
        assertFalse(app.isShown("Switch network"))
        app.back()
        app.click("Menu")
        app.click("General")
        assertTrue(app.texts().toString(), app.waitFor("SYRINO MAKERS") && app.isShown("General"))
        assertFalse(app.isShown("Workshop"))
    }

    // A feature opens under the drawer through its command; the command's effect, taken once
    // (ActionDispatcher 16), closes the drawer's host.
    @Test
    fun aFeaturesEffectClosesTheDrawer()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("Menu")
        assertTrue(app.texts().toString(), app.waitFor("Events"))
        app.click("Events")
        assertTrue(app.texts().toString(), app.waitFor("Upcoming events"))
        assertFalse(app.texts().toString(), app.isShown("Switch network"))
    }

    // A host's drawer: the collections over their spaces, the hosts' link and the member's rows; the
    // link opens the space that the server knows it for.
    @Test
    @Config(qualifiers = "h1600dp")
    fun collectionLinkAndMemberRowsShowAndOpen()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("Menu")
        assertTrue(app.texts().toString(), app.waitFor("Book the workshop"))
        listOf("Start Here", "Labs", "Network details", "Settings", "Admin", "Go live").forEach { assertTrue(it, app.isShown(it)) }
        app.click("Book the workshop")
        assertTrue(app.texts().toString(), app.waitFor("SYRINO MAKERS") && app.isShown("Workshop"))
        assertFalse(app.isShown("Switch network"))
    }

    // A member who isn't a host has the member's rows without the host's.
    @Test
    @Config(qualifiers = "h1600dp")
    fun aMemberHasNoHostRows()
    {
        app.launch()
        app.signIn("grace@syrino.test", "hopper12")
        // Grace lands in Electronics Lab; back is the main screen.
        app.waitFor("Circuits, boards and soldering")
        app.back()
        app.click("Menu")
        assertTrue(app.texts().toString(), app.waitFor("Network details"))
        assertFalse(app.isShown("Admin") || app.isShown("Go live"))
    }

    // Spaces with new activity below the shown ones bring up the pill, which scrolls to the nearest
    // of them, then to the next.
    @Test
    fun morePillScrollsToTheSpacesWithNewActivity()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("Menu")
        assertTrue(app.texts().toString(), app.waitFor("VIEW MORE"))
        assertFalse(app.isShown("Sewing Circle"))
        app.click("VIEW MORE")
        assertTrue(app.texts().toString(), app.waitFor("Sewing Circle"))
        assertFalse(app.isShown("Show and Tell"))
        app.click("VIEW MORE")
        assertTrue(app.texts().toString(), app.waitFor("Show and Tell"))
        assertFalse(app.texts().toString(), app.isShown("VIEW MORE"))
    }

    // Ada leaves Syrino Makers for Syrino Writers (sign out, find the network, sign in there): the
    // drawer's switch-network badge counts what she left unread in Makers (2 chats of the seed).
    @Test
    fun switchNetworkBadgeCountsTheUnreadOfTheNetworkLeft()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("Sign out")
        app.click("Find another network")
        app.click("Syrino Writers")
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("Menu")
        assertTrue(app.texts().toString(), app.waitFor("Drafts"))
        val texts = app.texts()
        assertEquals(texts.toString(), "2", texts[texts.indexOf("Switch network") + 1])
    }
}
