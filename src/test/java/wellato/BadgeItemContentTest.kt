/*
 * Signs in and opens member 100 of space 1 by deep link. It then clicks the view tagged "More
 * badges" and expects both "Your badges" and "Loom builder" on screen; a failing assertion prints
 * the tags or texts found.
 */
package wellato

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The "+" tile after a profile's badge opens the member's badge list.
@RunWith(RobolectricTestRunner::class)
class BadgeItemContentTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun thePlusTileOpensTheMembersBadges()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        app.open("syrino://spaces/1/members/100")
        assertTrue(app.tags().toString(), "More badges" in app.tags())
        app.click("More badges")
        assertTrue(app.texts().toString(), app.isShown("Your badges") && app.isShown("Loom builder"))
    }
}
