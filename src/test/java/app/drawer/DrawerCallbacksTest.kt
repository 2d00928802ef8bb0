package app.drawer

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The drawer's title row carries the "Network Name" tag (DrawerCallbacks 0), the drawer and its
// space rows theirs (UiLambdaDispatcher 23, 15).
@RunWith(RobolectricTestRunner::class)
class DrawerCallbacksTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun theDrawerItsTitleRowAndItsSpaceRowsCarryTheirTags()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("Menu")
        assertTrue(app.texts().toString(), app.waitFor("Switch network"))
        assertEquals(1, app.tags().count { it == "Network Name" })
        assertEquals(1, app.tags().count { it == "FlexSpace Navigation Drawer" })
        assertTrue(app.tags().toString(), app.tags().count { it == "Flex Space Navigation Item" } > 1)
    }
}
