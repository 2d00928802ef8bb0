package cheers

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A feed card's cheers line opens who cheered, two a page (loadCheerPage).
@RunWith(RobolectricTestRunner::class)
class CheerPageLoaderTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun cheersLoadPageByPage()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.waitFor("More posts"))
        app.click("More posts")
        app.click("by Turing · 3 cheers")
        assertTrue(app.texts().toString(), app.isShown("Grace Hopper") && app.isShown("Linus Torvalds"))
        assertFalse(app.isShown("Ada Lovelace"))
        // The second page is short, so it is the last.
        app.click("More cheers")
        assertTrue(app.isShown("Ada Lovelace"))
        assertFalse(app.isShown("More cheers"))
        assertEquals(3, app.texts().count { it.endsWith("Lovelace") || it.endsWith("Hopper") || it.endsWith("Torvalds") })
    }
}
