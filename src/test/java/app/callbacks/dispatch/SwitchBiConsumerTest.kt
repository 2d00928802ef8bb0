package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.features.live.components.GlobalLiveGalleryComponent
import com.syrino.android.features.live.components.GlobalLiveGalleryModel
import com.syrino.android.features.web3.components.WalletsListComposite
import com.syrino.android.features.web3.components.WalletsListModel
import com.syrino.android.features.web3.constants.WalletProvider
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
        app.server.setBillingPaid(true)
        open("bundles/302/buy")
        app.click("Buy")
        shows("SYRINO MAKERS", "Workshop")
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

    // A signed wallet body and a gallery insert reach ActionDispatcher 27 and DeferredClickHandler 6
    // through CreateWalletRunnable and GalleryPositionRunnable.
    @Test
    fun theWalletAndGalleryRunnablesPassOnWhatTheyAreGiven()
    {
        app.launch()
        val wallets = WalletsListComposite(WalletsListModel())
        var added = false
        wallets.listModel.onAddWalletHandler = MNBiConsumer { _, _ -> added = true }
        SwitchBiConsumer(WalletProvider.METAMASK, wallets, 12).accept("hello", "0xsigned")
        app.settle()
        assertTrue(added)
        assertTrue(wallets.footer.model.isBusy)

        val gallery = GlobalLiveGalleryModel()
        var redrawn = false
        gallery.addOnDirtyHandler(MNAction { redrawn = true })
        SwitchBiConsumer(GlobalLiveGalleryComponent(gallery), gallery, 11).accept(0, null)
        app.settle()
        assertTrue(redrawn)
    }
}
