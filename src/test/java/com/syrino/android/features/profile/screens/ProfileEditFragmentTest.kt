/*
 * Drives the running app against its test server through AppDriver to check the profile editor end
 * to end. Each test launches the app, signs in as a seeded member and reaches the editor in one of
 * three ways: the Edit profile button, the app-settings profile link, or by creating the fragment
 * directly. It then types and taps, and checks the texts on screen. Fields are expected as
 * "[label: value]" texts, so an empty field reads "[label: ]". A save is checked by opening the
 * editor link again, so each change must outlast the screen that made it.
 */
package com.syrino.android.features.profile.screens

import callbacks.BooleanCallback
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The profile editor, opened from the member's own profile and by its link.
@RunWith(RobolectricTestRunner::class)
class ProfileEditFragmentTest
{
    // JUnit makes a new test instance for each test, so each test gets its own driver and shares
    // no app state with the others.
    private val app = AppDriver()

    // Runs after every test, pass or fail, so the app a test launched does not outlive it.
    @After
    fun tearDown() = app.close()

    // Waits for each text in the order given and fails on the first that never appears, putting
    // the texts then on screen into the message.
    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.waitFor(it)) }

    @Test
    fun savingAChangedNameShowsItOnTheProfile()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        // The member part of the link is current_user, so the profile opened is the signed-in
        // member's own, the one that offers Edit profile.
        app.open("syrino://spaces/1/members/current_user")
        shows("Edit profile")
        app.click("Edit profile")
        // The editor opens filled with the stored names, which gives the edit below a known value
        // to replace.
        shows("[First name: Ada]", "[Last name: Lovelace]")
        // The title bar, its groups and the fields carry their tags.
        assertEquals(listOf("Title Component", "Title Component Leading Group", "Title Component Center Group", "Title Component Trailing Group"),
            app.tags().filter { it.startsWith("Title Component") })
        // More than one text field is tagged, since the first and last name each have one.
        assertTrue(app.tags().toString(), app.tags().count { it == "Text Field Component" } > 1)
        app.type("First name", "Augusta")
        app.click("Save")
        // Augusta Lovelace rather than a longer name shows that typing replaced the old first
        // name; the profile joins it to the unchanged last name.
        shows("Augusta Lovelace", "Settings")
        // Your own profile's settings entry.
        app.click("Settings")
        // The settings also name the member by the saved first name, so the change reached more
        // than the profile screen.
        shows("Signed in as Augusta (ada@syrino.test)", "Notifications")
    }

    // The opener is told false when the editor is closed, true once it has saved.
    // The editor's header (ComposeContentLambda's default case); the follower counts (ActionDispatcher 3) open their lists.
    @Test
    fun theHeaderShowsAndTheFollowCountsOpenTheirLists()
    {
        app.launch()
        app.signIn("grace@syrino.test", "hopper12")
        app.open("syrino://spaces/1/members/current_user")
        app.click("Edit profile")
        shows("Followers")
        // The header's name is the text just before Followers in screen order; shows above makes
        // sure Followers is present before indexOf is used.
        assertEquals("Grace Hopper", app.texts().let { it[it.indexOf("Followers") - 1] })
        app.click("Following")
        // Grace follows both Ada and Turing.
        shows("Ada Lovelace", "Turing")
        // Returns to the editor so that the other count can be tapped.
        app.back()
        app.click("Followers")
        shows("Turing")
        // Only Turing follows Grace, so Ada must be absent from this list.
        assertFalse(app.isShown("Ada Lovelace"))
    }

    @Test
    fun theOpenerIsToldWhetherTheEditsWereSaved()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        // Collects every value the editor passes to onResult, in the order it arrives.
        val results = mutableListOf<Boolean>()
        // Builds the editor without a link and with no scroll target, and sets the callback before
        // show, so a result from either run lands in results.
        val open = { ProfileEditFragment.create(ProfileEditScrollTarget.None).apply { onResult = BooleanCallback { results += it } }.show() }
        open()
        shows("[Last name: Lovelace]")
        app.click("Back")
        // Settling lets the first run's result arrive before the editor is opened a second time.
        app.settle()
        open()
        shows("[Last name: Lovelace]")
        app.type("Last name", "King")
        app.click("Save")
        app.settle()
        // Exactly one result per run, in run order: false from the closed run, then true from the
        // save.
        assertEquals(listOf(false, true), results)
    }

    @Test
    fun theAboutMeGeneratorWritesTheIntroFromTheAnswers()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/app-settings/profile")
        app.click("Help me write it")
        // Two questions start empty; the writing question is not among those asked.
        shows("[What are you building right now?: ]", "[What would you like to learn from other makers?: ]")
        assertFalse(app.isShown("[What are you writing at the moment?: ]"))
        // Nothing answered: the generator refuses, and Save takes a tap again.
        app.click("Save")
        shows("Answer at least one question")
        // Dismisses the message and leaves the generator open for an answer.
        app.click("OK")
        app.type("What are you building right now?", "A loom")
        app.click("Save")
        // One answer is enough, and the intro gets a full stop: "A loom" becomes "A loom.".
        shows("[Intro: A loom.]")
    }

    @Test
    fun backLeavesWithoutSaving()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/app-settings/profile")
        shows("[Last name: Lovelace]")
        // The edit is only typed and never saved.
        app.type("Last name", "King")
        app.click("Back")
        app.open("syrino://spaces/1/app-settings/profile")
        // Reopening loads the profile again, so the old last name shows that Back discarded the
        // edit.
        shows("[Last name: Lovelace]")
        assertFalse(app.isShown("King"))
    }

    @Test
    fun clearingTheLocationIsSaved()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/app-settings/profile")
        shows("Marylebone", "https://ada.syrino.test/notes")
        app.click("Clear Location")
        // Both rows are cleared before a single save, so that one save has to carry both empty
        // values.
        app.click("Clear Personal links")
        repeat(5) { app.settle() }
        assertFalse(app.isShown("Marylebone") || app.isShown("https://ada.syrino.test/notes"))
        app.click("Save")
        app.settle()
        app.open("syrino://spaces/1/app-settings/profile")
        shows("[Last name: Lovelace]")
        // After reopening neither value returns, so the empty location and the empty links were
        // saved, not skipped.
        assertFalse(app.isShown("Marylebone") || app.isShown("https://ada.syrino.test/notes"))
    }

    // A link that isn't a web address is refused and the editor stays; a good one is saved.
    @Test
    fun addingAPersonalLinkIsSaved()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/app-settings/profile")
        shows("Edit Personal links")
        app.click("Edit Personal links")
        shows("[Link 1: https://ada.syrino.test/notes]", "[Link 3: ]")
        // An address without a scheme, which Done has to refuse.
        app.type("Link 3", "ada.syrino.test/loom")
        app.click("Done")
        repeat(5) { app.settle() }
        // The row still holds the refused text, so the links editor stayed open.
        shows("[Link 3: ada.syrino.test/loom]")
        app.type("Link 3", "https://ada.syrino.test/loom")
        app.click("Done")
        // Edit Personal links shows again, so this Done closed the links editor; the new link is
        // listed before the save.
        shows("Edit Personal links", "https://ada.syrino.test/loom")
        app.click("Save")
        repeat(5) { app.settle() }
        app.open("syrino://spaces/1/app-settings/profile")
        shows("[Last name: Lovelace]", "https://ada.syrino.test/loom")
    }
}
