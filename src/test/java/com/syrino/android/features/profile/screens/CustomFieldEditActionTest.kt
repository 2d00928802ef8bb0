/*
 * Checks custom fields on member profiles opened by deep link, and that an edit or clear action on
 * your own profile opens the profile editor aimed at that field. editorTarget reads the current
 * fragment's scroll target. It works only while ProfileEditFragment is on top and its target is a
 * custom field; any other state makes the cast throw.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Custom fields on a member's profile, and their edit and clear on your own.
@RunWith(RobolectricTestRunner::class)
class CustomFieldEditActionTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.waitFor(it)) }

    private fun editorTarget() = ((FragmentNavigator.getCurrentFragment() as ProfileEditFragment).viewModel.scrollTargetState.target
        as ProfileEditScrollTarget.CustomField).customFieldId

    @Test
    fun ownFieldsEditAndClearOpenTheEditorAtTheField()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        shows("Sign out")
        app.open("syrino://spaces/1/members/100")
        shows("Analytical Engines Ltd", "12 St James's Square, London", "Robots")
        app.click("Clear Shipping address")
        shows("Save")
        // Shipping address is field 42, so clearing it opens the editor aimed at 42.
        assertEquals(42L, editorTarget())
        // Back returns to the profile, so the second action opens a new editor.
        app.back()
        app.click("Edit Making")
        shows("Save")
        // Making is field 44.
        assertEquals(44L, editorTarget())
    }

    // Another member's profile shows their public answers only, with no edit or clear.
    @Test
    fun anotherMembersProfileShowsPublicAnswersOnly()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        shows("Sign out")
        app.open("syrino://spaces/1/members/101")
        shows("Company", "US Navy", "Making", "Soldering")
        // All three must be absent: the non-public field and both edit actions.
        assertFalse(app.isShown("T-shirt size") || app.isShown("Edit Company") || app.isShown("Edit Making"))
    }
}
