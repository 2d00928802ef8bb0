/*
 * Signs in, opens the purchase summary by deep link, taps a purchase row and checks the plan
 * screen's texts. It then opens a second bundle directly by its own link. The shows helper asserts
 * each text in turn and puts the screen's texts in the failure message.
 */
package ui.tabs

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A bought plan's screen, from the purchases list and from its link.
@RunWith(RobolectricTestRunner::class)
class ActionResultConsumerTest
{
    private val app = AppDriver()

    @After
    fun tearDown()
    {
        // A failure while closing the driver is swallowed, so closing never fails the test on its
        // own.
        runCatching { app.close() }
    }

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.isShown(it)) }

    @Test
    fun aPurchaseOpensItsPlan()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/app-settings/purchase-summary")
        app.click("Makers Community Pass: Community, Free")
        shows("Makers Community Pass", "Community: Free", "Status: active", "Includes: ")
        // Opening the bundle's link straight from the plan screen is expected to show that
        // bundle's own name and end text.
        app.open("syrino://spaces/1/app-settings/purchase-summary/bundles/301")
        shows("Workshop Pro", "Ends at the end of this period")
    }
}
