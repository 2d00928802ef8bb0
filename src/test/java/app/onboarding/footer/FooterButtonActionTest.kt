/*
 * One test walks the onboarding screens by clicking the footer buttons. The other sets each of
 * three preview lambdas as the activity's content in turn and reads which footer labels are shown.
 */
package app.onboarding.footer

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The onboarding footer: Back runs the back handler; Next only once a network was picked.
@RunWith(RobolectricTestRunner::class)
class FooterButtonActionTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun footerButtonsRunTheirHandlers()
    {
        app.launch()
        app.click("Find another network")
        app.click("Next") // disabled: nothing picked yet
        // Still showing "Find your network" means the disabled Next did not move on.
        assertTrue(app.isShown("Find your network"))
        app.click("Back")
        // Back returns to the screen the flow came from.
        assertTrue(app.isShown("Find another network"))
    }

    @Test
    fun previewsRenderTheirStates()
    {
        app.launch()
        for (preview in listOf(FooterScaffoldLambda3.INSTANCE, FooterScaffoldLambda6.INSTANCE, FooterScaffoldLambda9.INSTANCE))
        {
            // Each preview lambda is invoked directly as composable content.
            app.activity.setContentView(ComposeView(app.activity).apply { setContent { preview.invoke(currentComposer, 0) } })
            app.settle()
            // FooterScaffoldLambda6's preview shows only Next; the other two show Back and then
            // Next, in that order.
            assertEquals(if (preview === FooterScaffoldLambda6.INSTANCE) listOf("Next") else listOf("Back", "Next"),
                         app.texts().filter { it == "Back" || it == "Next" })
        }
    }
}
