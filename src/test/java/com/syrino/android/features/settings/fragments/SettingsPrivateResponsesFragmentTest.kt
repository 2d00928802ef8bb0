/*
 * Checks the private responses settings screen through AppDriver. signedIn brings each test to a
 * signed-in main screen. One test then edits and saves an answer; the other opens the screen with
 * the server stopped and reads its view model's loading flag.
 */
package com.syrino.android.features.settings.fragments

import androidx.lifecycle.ViewModelProvider
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.settings.viewmodels.SettingsPrivateResponsesFragmentModel
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The private responses: an answer edited and saved, and a load that fails.
@RunWith(RobolectricTestRunner::class)
class SettingsPrivateResponsesFragmentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun signedIn()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        // Waiting for Sign out makes sure sign-in has finished before any link is opened.
        app.waitFor("Sign out")
    }

    @Test
    fun anAnswerEditedAndSavedShows()
    {
        signedIn()
        app.open("syrino://spaces/1/app-settings/private-responses")
        app.click("Phone number: +44 20 7946 0100")
        // The tap opened an editor for the answer, and typing replaces its number.
        app.type("Phone number", "+44 20 7946 0199")
        app.click("Done")
        assertTrue(app.texts().toString(), app.waitFor("Phone number: +44 20 7946 0199"))
    }

    @Test
    fun aFailedLoadEndsTheSpinner()
    {
        signedIn()
        app.server.stop()
        app.open("syrino://spaces/1/app-settings/private-responses")
        app.settle()
        val fragment = FragmentNavigator.getCurrentFragment() as SettingsPrivateResponsesFragment
        // ViewModelProvider on the same fragment returns the model that fragment already holds, so
        // this reads the screen's own isLoading, which the failure must have set to false.
        assertEquals(false, ViewModelProvider(fragment)[SettingsPrivateResponsesFragmentModel::class.java].isLoading.value)
        assertTrue(app.isShown("Private responses"))
    }
}
