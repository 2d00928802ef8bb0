package cheers

import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A feed card's cheers line opens who cheered, two a page (loadCheerPage): the list
// (PageableListContent) loads its next page as its end shows (LazyListEdgeCheck 1); a row opens the cheerer's profile,
// and back on the list, it ends at its last page.
@RunWith(RobolectricTestRunner::class)
class CheerPageLoaderTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    @Test
    fun cheersLoadPageByPageAtTheListsEnd()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.waitFor("More posts"))
        app.click("More posts")
        app.click("by Turing · 3 cheers")
        // Ada is on the second page; it is short, so it is the last (none asked twice).
        assertTrue(app.texts().toString(), app.isShown("Grace Hopper") && app.isShown("Linus Torvalds") && app.isShown("Ada Lovelace"))
        assertEquals(3, app.texts().count { it.endsWith("Lovelace") || it.endsWith("Hopper") || it.endsWith("Torvalds") })
        // A cheerer's row opens their profile (MultiActionClickListener 4).
        app.click("Linus Torvalds")
        assertTrue(app.texts().toString(), app.waitFor("Follow"))
        // Back, the list is drawn again with all its pages in: it ends there, with no loading row spinning.
        app.back()
        assertTrue(app.texts().toString(), app.waitFor("Ada Lovelace"))
    }
}
