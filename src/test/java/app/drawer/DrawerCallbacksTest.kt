package app.drawer

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The drawer's title row carries the "Network Name" tag (DrawerCallbacks 0).
@RunWith(RobolectricTestRunner::class)
class DrawerCallbacksTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun drawerTitleRowIsTaggedNetworkName()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("Menu")
        assertTrue(app.texts().toString(), app.waitFor("Switch network"))
        assertEquals(1, app.tags().count { it == "Network Name" })
    }
}
