/*
 * Runs payment behaviour end to end: each test signs a member in, opens deep links into network 1
 * and reads the screen. The driver's server picks the branch under test: it is stopped to make
 * calls fail, or switched to paid billing. In the buying tests billing starts unpaid, so the first
 * Buy is refused, and the second goes through only after setBillingPaid(true).
 */
package com.syrino.android.features.payments

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

// PaymentController's jobs as the purchases screen and the product list reach them.
@RunWith(RobolectricTestRunner::class)
class PaymentControllerTest
{
    private val app = AppDriver()

    @After
    fun tearDown()
    {
        // An exception thrown by close is swallowed, so it cannot take the place of the test's own
        // failure.
        runCatching { app.close() }
    }

    // The defaults sign Ada in; the buying tests pass Grace's credentials instead.
    private fun signedIn(email: String = "ada@syrino.test", password: String = "lovelace1")
    {
        app.launch()
        app.signIn(email, password)
    }

    private fun open(path: String) = app.open("syrino://spaces/1/$path")

    // The texts are checked in order, and the failure message lists the screen's texts.
    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.isShown(it)) }

    @Test
    fun purchasesShowAnEndingSubscription()
    {
        // Ada's Workshop Pro is set to end; Grace's purchases aren't.
        signedIn()
        open("app-settings/purchase-summary")
        shows("Your subscription to this network is set to end")
        app.restart()
        app.click("Sign out")
        app.signIn("grace@syrino.test", "hopper12")
        open("app-settings/purchase-summary")
        shows("Makers Community Pass")
        assertFalse(app.isShown("set to end"))
    }

    @Test
    fun billingInfoShowsTheCustomer()
    {
        signedIn()
        open("app-settings/purchase-summary")
        app.click("Billing info")
        shows("Billed to ada@syrino.test, with no card on file")
    }

    @Test
    fun billingInfoWithoutTheServiceIsNotAvailable()
    {
        // Both the refresh and the customer fetch fail: the caller is still released, with no customer.
        signedIn()
        open("app-settings/purchase-summary")
        // The server stops only after the purchase summary has loaded, so only the calls behind
        // Billing info fail.
        app.server.stop()
        app.click("Billing info")
        shows("Billing info is not available")
    }

    @Test
    fun buyingABundleIsRefusedUnpaidAndDoneOncePaid()
    {
        signedIn("grace@syrino.test", "hopper12")
        open("app-settings/purchase-summary")
        assertFalse(app.isShown("Electronics Masterclass"))
        open("bundles/302/products")
        shows("Electronics Masterclass", "Lifetime access: USD 120.00")
        app.click("Buy")
        shows("Payment not completed: the billing service answered unpaid")
        app.click("OK")
        // The refusal is dismissed first; switching billing to paid then takes the same bundle's
        // Buy down the success branch.
        app.server.setBillingPaid(true)
        app.click("Buy")
        assertTrue(ShadowToast.showedToast("You joined Electronics Masterclass."))
        open("app-settings/purchase-summary")
        shows("Electronics Masterclass: Lifetime access, USD 120.00")
    }

    @Test
    fun thePaymentFlowCountsOnlyAPurchase()
    {
        // Refused: an error, and the Buy button is released; paid: the purchase's toast.
        signedIn("grace@syrino.test", "hopper12")
        open("bundles/302/buy")
        app.click("Buy")
        app.click("OK")
        // The refused payment must not have raised the purchase toast.
        assertFalse(ShadowToast.showedToast("You joined Electronics Masterclass."))
        app.server.setBillingPaid(true)
        app.click("Buy")
        assertTrue(ShadowToast.showedToast("You joined Electronics Masterclass."))
    }

    @Test
    fun anEndingNetworkPlanIsPromptedOnItsPage()
    {
        // Ada's Workshop Pro is set to end; her Community Pass isn't.
        signedIn()
        open("app-settings/purchase-summary/bundles/301")
        shows("Your plan Workshop Pro (Monthly) ends at the end of this period.")
        app.click("OK")
        open("app-settings/purchase-summary/bundles/300")
        assertFalse(app.isShown("Your plan"))
    }

    @Test
    fun aBundlesMembersAreItsBuyers()
    {
        signedIn()
        open("bundles/301")
        app.click("Members")
        shows("Ada Lovelace")
        // Only buyers are listed, so Grace, who has not bought bundle 301, must be missing.
        assertFalse(app.isShown("Grace Hopper"))
    }

    @Test
    fun aMissingBundleIsReported()
    {
        // The full bundle's fetch fails: logged, then handed on to the link's error.
        signedIn()
        open("app-settings/purchase-summary")
        open("bundles/999")
        // Bundle 999 is not on the test server, so its link ends on the not-found message.
        shows("Plan not found")
    }
}
