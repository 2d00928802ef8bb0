/*
 * Covers three cases for small dialogs and the theme they draw with. The first signs in, opens a
 * gift transaction by deep link, and dismisses its dialog with OK. The second draws
 * SmallDialogSampleContentLambda directly and walks its close and reopen buttons. The third reads
 * MNTheme.colors with no theme around it. Each test launches through AppDriver, and tearDown
 * closes the driver.
 */
package com.syrino.android.ui.dialogs.compose

import android.content.pm.ApplicationInfo
import androidx.compose.ui.platform.ComposeView
import app.dialogs.lambdas.DefaultProviderFunction
import app.dialogs.lambdas.SmallDialogSampleContentLambda
import com.syrino.android.app.theme.LightColorTheme
import com.syrino.android.app.theme.MNColors
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.contexts.MBApplication
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Small dialogs: a gift link's dialog in the running app, and the sample drawn as its preview is.
@RunWith(RobolectricTestRunner::class)
class BaseSmallDialogTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun aGiftDialogOpensAndItsOkDismissesItThroughThePopup()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/members/100/gamification/gift_transactions/801")
        // The on-screen texts are the failure message, so a dialog that never appeared shows what
        // was drawn instead.
        assertTrue(app.texts().toString(), app.isShown("Thanks for the help"))
        app.click("OK")
        assertFalse(app.texts().toString(), app.isShown("Thanks for the help"))
    }

    @Test
    fun theSampleOpensVisibleAndItsButtonsCloseAndToggleIt()
    {
        app.launch()
        app.activity.setContentView(ComposeView(app.activity).apply { setContent { SmallDialogSampleContentLambda() } })
        app.settle()
        assertTrue(app.texts().toString(), app.isShown("Cancel"))
        app.click("Cancel")
        assertFalse(app.isShown("Cancel"))
        // Once Cancel has closed the sample, "Click to open" is still shown and brings the dialog
        // back, this time with an OK button.
        app.click("Click to open")
        assertTrue(app.isShown("OK"))
        app.click("OK")
        assertFalse(app.isShown("OK"))
    }

    @Test
    fun contentOutsideTheThemeFallsBackToItsDefaultsExceptInDebugBuilds()
    {
        app.launch()
        var colors: MNColors? = null
        app.activity.setContentView(ComposeView(app.activity).apply { setContent { colors = MNTheme.colors } })
        app.settle()
        assertTrue(colors is LightColorTheme)
        // Adding the FLAG_DEBUGGABLE bit to the main context's flags changes the expected outcome.
        // Before the flag, content with no theme got LightColorTheme. After it, calling the
        // default provider function is expected to throw IllegalStateException.
        MBApplication.getMainContext().applicationInfo.flags += ApplicationInfo.FLAG_DEBUGGABLE
        assertThrows(IllegalStateException::class.java) { DefaultProviderFunction(3)() }
    }
}
