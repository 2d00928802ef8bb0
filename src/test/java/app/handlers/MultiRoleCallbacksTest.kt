/*
 * Checks the app-facing kinds of MultiRoleCallbacks, then the library ones. In one test the review
 * prompt's task result saves a timestamp and one analytics event. In another the bio editor's Back
 * closes the editor and the soft keyboard. A third covers the Facebook sign-in answer, and a last
 * test covers the corner-size, evaluate and test rules. Each test gets a fresh AppDriver, closed
 * after it. LegacyAnalytics.sentEvents is reached through its class and so is cleared first by the
 * test that counts events.
 */
package app.handlers

import android.content.Context
import android.graphics.RectF
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.android.gms.tasks.Tasks
import com.google.android.material.shape.AbsoluteCornerSize
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.onboarding.external.data.ExternalUserCredentials
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.runner.AppDriver
import com.syrino.android.runner.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The app's own parts of MultiRoleCallbacks: the review prompt's result, the back responder and
// the Facebook login.
@RunWith(RobolectricTestRunner::class)
class MultiRoleCallbacksTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // The one event a successful prompt logs, with its four fields in this order.
    private val reviewEvent = listOf("app_review_prompt_requested", "view", "modal", "app_review_prompt")

    @Test
    fun theReviewPromptsResultStoresWhenAndLogsItsEvent()
    {
        LegacyAnalytics.sentEvents.clear()
        app.launch()
        // A failed prompt only logs.
        MultiRoleCallbacks(0).onComplete(Tasks.forException(RuntimeException("no store")))
        assertFalse(SharedPrefUtil.contains("pref_app_last_review_prompt_timestamp"))
        MultiRoleCallbacks(0).onComplete(Tasks.forResult(null))
        val shown = SharedPrefUtil.getString("pref_app_last_review_prompt_timestamp")
        // The stored value is a date and time of the form 2000-01-31T12:00:00, followed by more
        // characters.
        assertTrue(shown, Regex("""\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d.+""").matches(shown))
        // Only the successful result logs, so exactly one event is recorded.
        assertEquals(listOf(reviewEvent), LegacyAnalytics.sentEvents)
    }

    @Test
    fun theBioEditorsBackGoesBackAndHidesTheKeyboard()
    {
        app.launch("syrino://spaces/1/spaces/10/feed")
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.waitFor("Add a short bio"))
        app.click("Add a short bio")
        val activity = MBApplication.mainActivity
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Opens the soft keyboard for the field whose hint is "Short bio", so the Back tap has a
        // keyboard to close.
        imm.showSoftInput(views(activity.window.decorView).filterIsInstance<EditText>().first { it.hint == "Short bio" }, 0)
        assertTrue(shadowOf(imm).isSoftInputVisible)
        // Back both hides the keyboard and leaves the editor, so the "Add a short bio" row shows
        // again and SAVE is gone.
        app.click("Back")
        assertFalse(shadowOf(imm).isSoftInputVisible)
        assertTrue(app.texts().toString(), app.isShown("Add a short bio") && !app.isShown("SAVE"))
        // Kind 1 leaves the tap to the title bar: nothing goes back.
        assertEquals(false, MultiRoleCallbacks(1).accept(null))
        assertTrue(app.isShown("Add a short bio"))
    }

    @Test
    fun facebookSignInReportsTheSignInServiceAnswer()
    {
        app.launch()
        val user = ExternalUserCredentials()
        var error: CommandError? = null
        var signedIn = false
        // Exactly one of the two callbacks runs: here the error callback, with the sign-in
        // service's message.
        AppSession.authorizeFacebook(user, MNAction { signedIn = true }, MNConsumer { error = it })
        app.settle()
        assertFalse(signedIn)
        assertEquals("Facebook sign-in is not available here", error?.message)
        // The failed sign-in leaves the user's access token empty.
        assertEquals("", user.facebookAccessToken)
    }

    @Test
    fun libraryRulesDecideByKindAndInput()
    {
        // A corner size of 40 on a rectangle 20 wide and 100 tall comes back as 10, half the
        // shorter side.
        val clamped = MultiRoleCallbacks(0).apply(AbsoluteCornerSize(40f))
        assertEquals(10f, clamped.getCornerSize(RectF(0f, 0f, 20f, 100f)))
        // The same five inputs pass under kind 0 and fail under kind 7, and changing the first
        // argument from 2 to 3 also fails.
        assertTrue(MultiRoleCallbacks(0).evaluate(0, 67, 79, 77, 77) && MultiRoleCallbacks(0).evaluate(2, 77, 76, 76, 0))
        assertFalse(MultiRoleCallbacks(7).evaluate(0, 67, 79, 77, 77) || MultiRoleCallbacks(0).evaluate(3, 77, 76, 76, 0))
        // Kind 25 accepts 1, kind 24 rejects null, and kind 0 accepts null but rejects 1.
        assertEquals(listOf(true, false, true, false), listOf(MultiRoleCallbacks(25).test(1), MultiRoleCallbacks(24).test(null),
            MultiRoleCallbacks(0).test(null), MultiRoleCallbacks(0).test(1)))
    }
}
