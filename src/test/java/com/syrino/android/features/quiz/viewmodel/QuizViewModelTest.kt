/*
 * Takes a course quiz end to end through AppDriver: it opens the space's table of contents, starts
 * the quiz and answers it. It reads the shown QuizFragment directly to check its button model and
 * the answers its view model holds. Submitting is tried once before the second answer and once
 * after it.
 */
package com.syrino.android.features.quiz.viewmodel

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A quiz of the course, taken from the table of contents.
@RunWith(RobolectricTestRunner::class)
class QuizViewModelTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun answersAreSavedThenTheAttemptIsScored()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.waitFor("Sign out")
        app.open("syrino://spaces/1/spaces/13/content")
        app.waitFor("• Quiz: wood basics")
        app.click("• Quiz: wood basics")
        app.waitFor("Submit answers")
        // The fragment on top once the quiz shows, kept so its button and view model can be read
        // directly.
        val fragment = FragmentNavigator.getCurrentFragment() as QuizFragment
        // Submitting with a question unanswered is refused (DispatchingLambda 9).
        app.click("○ With the grain")
        app.click("Submit answers")
        assertFalse(fragment.buttonComponent.model.isEnabled || app.isShown("Score: 1 of 2"))
        app.click("○ Food-safe oil")
        // choices maps each answered question id to a chosen option number, and both questions now
        // have one.
        assertEquals(mapOf(1L to 0, 2L to 1), fragment.viewModel.choices)
        app.click("Submit answers")
        // Both answers are right, so the score is 2 of 2.
        assertTrue(app.texts().toString(), app.waitFor("Score: 2 of 2"))
    }
}
