package previews

import androidx.compose.ui.platform.ComposeView
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The mini event card previews, drawn in the app's activity as the IDE's preview draws them.
@RunWith(RobolectricTestRunner::class)
class MiniEventCardPreviewColumnTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun eachRsvpStateRendersUnderBothThemes()
    {
        app.launch()
        app.activity.setContentView(ComposeView(app.activity).apply { setContent { MiniEventCardPreviewColumn() } })
        app.settle()
        val texts = app.texts()
        assertTrue(texts.toString(), listOf("RSVP Yes", "RSVP Maybe", "RSVP No", "No RSVP", "Event Title Very Long").all { app.isShown(it) })
        // The answer shows for yes, maybe and no (and the long title's yes), none for no answer.
        assertTrue(texts.toString(), texts.count { it == "Going" } == 2 && texts.count { it == "Maybe" } == 1 && texts.count { it == "Not going" } == 1)
    }
}
