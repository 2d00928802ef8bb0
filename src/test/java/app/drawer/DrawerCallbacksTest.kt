/*
 * Signs in, opens the drawer from the Menu button, and checks its semantics tags and positions in
 * the Compose tree at 720dp screen height. The title-row tag and the drawer tag must each appear
 * exactly once. The space rows' positions must count up from zero with no gap or null.
 */
package app.drawer

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.runner.AppDriver
import com.syrino.android.ui.components.semantics.SemanticPosition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The drawer's title row carries the "Network Name" tag (DrawerCallbacks 0), the drawer and its
// space rows theirs (UiLambdaDispatcher 23, 15), each space row its position (DispatchingLambda 21).
@RunWith(RobolectricTestRunner::class)
class DrawerCallbacksTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    @Config(qualifiers = "h720dp")
    fun theDrawerItsTitleRowAndItsSpaceRowsCarryTheirTags()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.click("Menu")
        assertTrue(app.texts().toString(), app.waitFor("Switch network"))
        // Exactly one node carries the tag, so a missing tag or a repeated one both fail.
        assertEquals(1, app.tags().count { it == "Network Name" })
        assertEquals(1, app.tags().count { it == "FlexSpace Navigation Drawer" })
        val positions = app.composeNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "Flex Space Navigation Item" }
            .map { it.config.getOrNull(SemanticPosition) }.toList()
        // Requiring more than one row makes the position check cover an order and not just a
        // single zero.
        assertTrue(positions.toString(), positions.size > 1)
        // A row without SemanticPosition maps to null and fails here, as would a gap or a start
        // other than 0, since the list must read 0, 1, 2 and so on.
        assertEquals(positions.indices.toList(), positions)
    }
}
