package app.ui.focus

import com.syrino.android.app.managers.AppSession
import com.syrino.android.presenters.utils.ParallelExecutor
import com.syrino.android.runner.AppDriver
import com.syrino.android.ui.components.drilldownselection.DrilldownRendererData.RegularItem
import com.syrino.android.ui.components.drilldownselection.DrilldownSelectionModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeferredClickHandlerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    // Signing in activates the session once both parallel fetches have counted down (kind 13).
    @Test
    fun signingInWaitsForBothSessionFetches()
    {
        app.launch()
        app.signIn("ada@syrino.test", "lovelace1")
        assertTrue(app.texts().toString(), app.isShown("Signed in as ada@syrino.test"))
        assertTrue(AppSession.isLoggedIn)
    }

    // Only the last of three completions finishes the batch; a late one after that is dropped.
    @Test
    fun onlyTheLastCompletionFinishesTheBatch()
    {
        val executor = ParallelExecutor()
        val task = ParallelExecutor.ParallelTask("task", true) { _, _ -> }
        repeat(3) { executor.addTask(task) }
        executor.pendingCount.set(3)
        var finished = 0
        val handler = DeferredClickHandler(executor, task, 13, { finished++ })
        handler()
        handler()
        assertEquals(0, finished)
        handler()
        assertEquals(1, finished)
        assertTrue(executor.tasks.isEmpty())
        handler()
        assertEquals(1, finished)
        assertEquals(0, executor.pendingCount.get())
    }

    // A drilldown click: single-select replaces, the cap ignores a click, a selected item deselects.
    @Test
    fun drilldownClicksKeepTheSelectionRules()
    {
        val model = DrilldownSelectionModel<String>()
        val picks = mutableListOf<Boolean>()
        fun click(value: String, selected: Boolean = false) =
            DeferredClickHandler(RegularItem(value, selected), model, 14, { it: Boolean -> picks += it })()
        click("a")
        click("b")
        assertEquals(listOf(RegularItem("b", true)), model.selectedItems.toList())
        model.canMultiSelect = true
        model.maxSelectionCount.value = 2
        click("c")
        click("d")
        assertEquals(listOf("b", "c"), model.selectedItems.map { (it as RegularItem<*>).value })
        click("b", selected = true)
        assertEquals(listOf("c"), model.selectedItems.map { (it as RegularItem<*>).value })
        assertEquals(listOf(true, true, true, false), picks)
    }
}
