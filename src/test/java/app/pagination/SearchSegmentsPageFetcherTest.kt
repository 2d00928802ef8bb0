package app.pagination

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.profile.models.SearchSegmentsPageableModel
import com.syrino.android.runner.AppDriver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A dropdown custom field's segments searched two at a time, from the profile editor's edit action.
@RunWith(RobolectricTestRunner::class)
class SearchSegmentsPageFetcherTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.waitFor(it)) }

    private fun <T> run(block: suspend () -> T): T
    {
        val result = @Suppress("OPT_IN_USAGE") GlobalScope.async(Dispatchers.Main) { block() }
        while (!result.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return result.getCompleted()
    }

    // "o" is in five of Making's seven segments; scrolled to its end, the list asks for the next page.
    @Test
    fun editingADropdownSearchesItsSegments()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        shows("Sign out")
        app.open("syrino://spaces/1/app-settings/profile")
        app.click("Edit Making")
        // The field's name heads the search (its title slot, over the segments).
        assertEquals("Making", app.texts().first())
        app.type("Search", "o")
        shows("Robots", "Looms")
        val list = app.activity.findViewById<RecyclerView>(R.id.drilldown_results)!!
        repeat(3) { list.scrollToPosition(list.adapter!!.itemCount - 1); app.settle() }
        shows("Soldering")
        assertFalse(app.isShown("Engines"))
        app.type("Search", "zz")
        shows("No options found")
    }

    // Any page with segments counts as having more, so the end shows only as an empty page; a
    // failure (a field of no network of Ada's) asks for the same page next time.
    @Test
    fun theEndIsAnEmptyPageAndAFailureKeepsThePage()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        val search = SearchSegmentsPageableModel(44, "t")
        assertEquals(listOf(true, true, false), List(3) { (run { SearchSegmentsPageFetcher(search)() } as PageLoadResult.Success).hasMore })
        assertEquals(listOf("Robots", "Knitting", "Pottery"), search.items.map { it.title })
        assertEquals(4, search.page)
        val unknown = SearchSegmentsPageableModel(999, "")
        assertTrue(run { SearchSegmentsPageFetcher(unknown)() } is PageLoadResult.Error)
        assertEquals(1, unknown.page)
    }
}
