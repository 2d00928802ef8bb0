/*
 * Each call to SegmentsPageFetcher loads the model's next page and appends its segments to the
 * model's items. The run helper starts the suspend call on Dispatchers.Main and keeps idling
 * Robolectric's main looper until the call completes, because the coroutine advances only when
 * that looper runs.
 */
package app.pagination

import android.os.Looper
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.profile.models.SegmentsPageableModel
import com.syrino.android.runner.AppDriver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Segments page two at a time: a member's chosen ones until their total.
@RunWith(RobolectricTestRunner::class)
class SegmentsPageFetcherTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun <T> run(block: suspend () -> T): T
    {
        val result = @Suppress("OPT_IN_USAGE") GlobalScope.async(Dispatchers.Main) { block() }
        // Polls every 10 ms, idling the looper each time, so queued main-thread work can finish
        // the deferred.
        while (!result.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return result.getCompleted()
    }

    private fun hasMore(result: PageLoadResult) = (result as PageLoadResult.Success).hasMore

    @Test
    fun pagesStopAtTheTotalOrAnEmptyPageAndAFailureKeepsThePage()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        val chosen = SegmentsPageableModel(100, 44)
        // Three pages of two reach this member's six chosen segments. The third page reports no
        // more because the total has been reached.
        assertEquals(listOf(true, true, false), List(3) { hasMore(run { SegmentsPageFetcher(chosen)() }) })
        assertEquals(listOf("Robots", "Looms", "Engines", "Knitting", "Radios", "Soldering"), chosen.items.map { it.title })
        // Grace's private T-shirt size isn't Ada's to read: the same page is asked for next time.
        val others = SegmentsPageableModel(101, 43)
        assertTrue(run { SegmentsPageFetcher(others)() } is PageLoadResult.Error)
        // A failed load leaves the page at 1, so the next call asks for the same page again.
        assertEquals(1, others.page)
    }
}
