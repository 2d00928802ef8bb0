/*
 * Exercises two callbacks without a full click path: one writes a post's header line into an
 * MNStringBuilder, the other is the retry held by the profile editor's error state. The first test
 * builds SwitchedFunction1 directly from a PostCard, the activity, a flag and a case index,
 * invokes it on the builder, and compares the exact string. The second loads a
 * ProfileEditFragmentModel while signed out, takes the retry from the resulting UserState.Error,
 * signs in, and invokes that retry. Both call app.launch first so that app.activity exists.
 */
package app.callbacks

import app.profile.edit.ProfileEditErrorAction
import com.syrino.android.app.models.strings.MNStringBuilder
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.PostData
import com.syrino.android.features.aboutmegenerator.service.AboutMeServiceImpl
import com.syrino.android.features.aboutmegenerator.usecases.GetAboutMeQuestionsImpl
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.profile.constants.ProfileEditScrollTarget
import com.syrino.android.features.profile.models.UserState
import com.syrino.android.features.profile.viewmodels.ProfileEditFragmentModel
import com.syrino.android.runner.AppDriver
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The post header's line (SwitchedFunction1 0) and the profile editor's failed load with its retry (1);
// the search row's image (2) is in ViewBindersTest.
@RunWith(RobolectricTestRunner::class)
class SwitchedFunction1Test
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun postHeaderLineHasLocationAndTime()
    {
        app.launch()
        val post = PostData().apply {
            location = "Makers Lab, room 2, east building"
            createdAt = "2026-12-16T08:00:00Z"
            editedAt = "2026-12-16T08:10:00Z"
        }
        val line = MNStringBuilder(app.activity)
        // With the flag true, the line holds the location cut short with an ellipsis, a bullet,
        // and the edit time as a full date rather than a relative time.
        SwitchedFunction1(PostCard(post), app.activity, true, 0).invoke(line)
        assertEquals("Makers Lab, room 2, east … • Edited December 16, 2026", line.toString())

        // No location, never edited: a space, then the time from now.
        val recent = PostData().apply { createdAt = Instant.now().minusSeconds(300).toString() }
        val relative = MNStringBuilder(app.activity)
        // The created time is derived from Instant.now, so three hundred seconds before now reads
        // as 5 minutes ago whenever the test runs.
        SwitchedFunction1(PostCard(recent), app.activity, false, 0).invoke(relative)
        assertEquals(" 5 minutes ago", relative.toString())
    }

    @Test
    fun failedProfileLoadShowsErrorAndRetries()
    {
        app.launch()
        val model = ProfileEditFragmentModel(GetAboutMeQuestionsImpl(AboutMeServiceImpl()))
        // Signed out, the server refuses the member.
        model.load(ProfileEditScrollTarget.None)
        // settle runs the pending work, so the load has finished by the time userState is read.
        app.settle()
        val error = model.userState as UserState.Error
        assertTrue(error.error is CommandError)
        // The retry keeps the scroll target the load was given, so retrying reloads toward the
        // same place.
        assertEquals(ProfileEditScrollTarget.None, (error.onRetry as ProfileEditErrorAction).target)

        app.signIn("ada@syrino.test", "lovelace1")
        // The same retry is called with the stored error, and after sign-in this second load
        // yields the signed-in member.
        error.onRetry(error.error)
        app.settle()
        assertEquals("ada@syrino.test", (model.userState as UserState.Success).user.email)
    }
}
