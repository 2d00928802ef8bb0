package ui.tabs

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The settings results: a bought plan's screen, and the user refresh behind the loading dialog.
@RunWith(RobolectricTestRunner::class)
class ActionResultConsumerTest
{
    private val app = AppDriver()

    @After
    fun tearDown()
    {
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
        app.open("syrino://spaces/1/app-settings/purchase-summary/bundles/301")
        shows("Workshop Pro", "Ends at the end of this period")
    }

    @Test
    fun theUserRefreshReportsItsOutcome()
    {
        // Kind 5: the chain tells postAction true before the action runs; a failed refresh tells it
        // false alone. Kind 8 shows the error and releases; kind 7 offers to retry.
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        val heard = mutableListOf<Any?>()
        val postAction = MNConsumer<Any?> { heard.add(it) }
        ActionResultConsumer(5, MNAction { heard.add("action") }).accept(postAction)
        app.settle()
        assertEquals(listOf(true, "action"), heard)
        heard.clear()
        app.server.stop()
        ActionResultConsumer(5, MNAction { heard.add("action") }).accept(postAction)
        app.settle()
        assertEquals(listOf<Any?>(false), heard)
        ActionResultConsumer(8, MNAction { heard.add("released") }).accept(CommandError(0, "Offline"))
        app.settle()
        shows("Offline")
        assertEquals(listOf(false, "released"), heard)
        ActionResultConsumer(7, MNAction { }).accept(CommandError(0, "Offline"))
        app.settle()
        shows("Could not refresh your account", "Retry")
    }
}
