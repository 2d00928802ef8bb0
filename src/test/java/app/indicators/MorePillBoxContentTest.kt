/*
 * Launches the app, replaces the activity's content with a ComposeView showing MorePillBoxContent,
 * and compares the on-screen texts before and after clicking the pill.
 */
package app.indicators

import androidx.compose.ui.platform.ComposeView
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The more-activity pill box, drawn in the app's activity as the IDE's preview draws it.
@RunWith(RobolectricTestRunner::class)
class MorePillBoxContentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun theBoxCentresAPillThatDoesNothing()
    {
        app.launch()
        app.activity.setContentView(ComposeView(app.activity).apply { setContent { MorePillBoxContent() } })
        app.settle()
        val before = app.texts()
        assertTrue(before.toString(), app.isShown("VIEW MORE"))
        app.click("VIEW MORE")
        // Comparing the whole text list before and after the click is how "does nothing" is
        // checked. On failure, the message prints the current texts.
        assertTrue(app.texts().toString(), app.texts() == before)
    }
}
