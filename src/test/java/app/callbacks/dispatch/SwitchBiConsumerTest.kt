package app.callbacks.dispatch

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The bundle purchase outcome, as the plan about screen and the product list hand it over.
@RunWith(RobolectricTestRunner::class)
class SwitchBiConsumerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun open(path: String) = app.open("syrino://spaces/1/$path")

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.isShown(it)) }

    // The expired bundle's own dialog (its numbered text names the bundle), not the server's error.
    private fun expiredDialog()
    {
        shows("Summer Workshop 2025", "OK")
        assertFalse(app.isShown("This plan is no longer available"))
    }

    @Test
    fun aBundleOfOneSpaceOpensItOnceBought()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        open("bundles/303/buy")
        app.click("Buy")
        shows("SYRINO MAKERS", "General")
    }

    @Test
    fun anExpiredBundleHasItsOwnMessage()
    {
        // Both owners: the about screen (kind 20) and the product list (kind 21); a failed plan info fetch shows its error.
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        open("bundles/306/buy")
        app.click("Buy")
        expiredDialog()
        app.click("OK")
        open("bundles/306/products")
        app.click("Buy")
        expiredDialog()
        app.click("OK")
        open("app-settings/purchase-summary/bundles/302")
        shows("You have not bought this plan")
    }
}
