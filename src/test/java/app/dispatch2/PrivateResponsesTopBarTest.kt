package app.dispatch2

import androidx.compose.foundation.layout.Row
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The private responses screen's title and back button, opened from the settings.
@RunWith(RobolectricTestRunner::class)
class PrivateResponsesTopBarTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun backReturnsToTheSettings()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.waitFor("Sign out")
        app.open("syrino://spaces/1/app-settings")
        app.click("Private responses")
        assertTrue(app.texts().toString(), app.waitFor("T-shirt size: M") && app.isShown("Private responses"))
        app.click("Back")
        assertTrue(app.texts().toString(), app.waitFor("Settings") && !app.isShown("T-shirt size"))
    }

    // With no screen before it (nothing opens it so in this build) the button is a close icon.
    @Test
    fun withNothingToGoBackToTheButtonCloses()
    {
        app.launch()
        app.activity.setContentView(ComposeView(app.activity).apply { setContent { Row { PrivateResponsesIconButton(this) } } })
        app.settle()
        app.click("Close")
    }
}
