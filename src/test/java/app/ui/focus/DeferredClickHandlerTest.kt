package app.ui.focus

import com.syrino.android.app.managers.AppSession
import com.syrino.android.presenters.utils.ParallelExecutor
import com.syrino.android.runner.AppDriver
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

    // A dropdown field's search picks and unpicks segments (kind 14); the picks are the answer saved.
    @Test
    fun aDropdownFieldsSegmentsArePickedAndSaved()
    {
        app.launch()
        app.signIn("grace@syrino.test", "hopper12")
        app.open("syrino://spaces/1/app-settings/profile")
        app.click("Edit T-shirt size")
        app.click("L")
        app.click("✓ M")
        assertEquals(listOf("S", "M", "✓ L"), app.texts().filter { it in setOf("S", "M", "L", "✓ S", "✓ M", "✓ L") })
        app.back()
        app.click("Save")
        app.open("syrino://spaces/1/app-settings/profile")
        assertTrue(app.texts().toString(), app.waitFor("Clear T-shirt size"))
        val texts = app.texts()
        assertEquals("L", texts[texts.indexOf("For the meetup shirts") + 1])
    }

    // Request Access on the about page of a private space she doesn't belong to (kind 11) is sent
    // once; the server refuses a second request.
    @Test
    fun aPrivateSpacesAboutRequestsAccessOnce()
    {
        app.launch()
        app.signIn("grace@syrino.test", "hopper12")
        app.open("syrino://spaces/1/spaces/13/about")
        app.click("Request Access")
        assertTrue(app.texts().toString(), app.waitFor("Access requested"))
        app.back()
        app.open("syrino://spaces/1/spaces/13/about")
        app.click("Request Access")
        assertTrue(app.texts().toString(), app.waitFor("You have already requested access to this space"))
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
}
