package app.compose.wrappers

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.features.gamification.screens.GameCenterScreenPreview
import com.syrino.android.features.gamification.screens.GiftTransactionDetailsScreenPreview
import com.syrino.android.features.profile.components.StreakCalendarComponentAlternatePreview
import com.syrino.android.features.profile.components.StreakCalendarComponentPreview
import com.syrino.android.features.profile.screens.ProfileEditScreenAlternatePreview
import com.syrino.android.features.profile.screens.ProfileEditScreenEmptyPreview
import com.syrino.android.features.profile.screens.preview.ProfilePreviewScreenFirstPreview
import com.syrino.android.features.profile.screens.preview.ProfilePreviewScreenFourthPreview
import com.syrino.android.features.profile.screens.preview.ProfilePreviewScreenSecondPreview
import com.syrino.android.features.profile.screens.preview.ProfilePreviewScreenThirdPreview
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The previews of kinds 0-5, 8, 9, 17 and 18, drawn in the app's activity as the IDE draws them.
@RunWith(RobolectricTestRunner::class)
class PreviewComposableInvokerProfileTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun draw(preview: @Composable () -> Unit): List<String>
    {
        app.activity.setContentView(ComposeView(app.activity).apply { setContent { preview() } })
        app.settle()
        return app.texts()
    }

    private fun List<String>.has(vararg texts: String) = texts.all { text -> any { it.contains(text) } }

    @Test
    fun theProfileAndGamificationPreviewsDrawTheirStates()
    {
        app.launch()
        var shown = draw { StreakCalendarComponentPreview() }
        assertTrue(shown.toString(), shown.has("February 2026", "January 2026"))
        shown = draw { StreakCalendarComponentAlternatePreview() }
        assertTrue(shown.toString(), shown.has("March 2026") && !shown.has("February 2026"))

        shown = draw { ProfilePreviewScreenFirstPreview() }
        assertTrue(shown.toString(), shown.has("Grace Hopper", "Arlington · 42 points", "Compilers, COBOL and nanoseconds."))
        shown = draw { ProfilePreviewScreenSecondPreview() }
        assertTrue(shown.toString(), shown.has("Loading…") && !shown.has("Grace Hopper"))
        shown = draw { ProfilePreviewScreenFourthPreview() }
        assertFalse(shown.toString(), shown.has("Loading…") || shown.has("Grace Hopper") || shown.has("Retry"))
        shown = draw { ProfilePreviewScreenThirdPreview() }
        assertTrue(shown.toString(), shown.has("Failed to load member", "Retry"))

        shown = draw { GameCenterScreenPreview() }
        assertTrue(shown.toString(), shown.has("Ada Lovelace", "120 points", "Gifts", "Received gifts", "Send a gift", "Streaks", "Your streak"))
        shown = draw { GiftTransactionDetailsScreenPreview() }
        assertTrue(shown.toString(), shown.has("Grace Hopper sent you a trophy", "50 points", "Thanks for the soldering workshop!"))

        assertFalse(draw { ProfileEditScreenEmptyPreview() }.has("Failed to load user"))
        shown = draw { ProfileEditScreenAlternatePreview() }
        assertTrue(shown.toString(), shown.has("Failed to load user"))
    }
}
