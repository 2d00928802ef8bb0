/*
 * Draws each preview kind that PreviewComposableInvoker handles into the app's activity and checks
 * what it shows. draw replaces the activity's content with a ComposeView that invokes the preview
 * for a single kind, settles, and returns the shown texts. nodes walks the Compose semantics tree
 * under that view to find tags, content descriptions and selection state. Each draw replaces the
 * previous one, so any check on nodes or texts applies to the kind drawn most recently, and
 * app.launch has to run first so the activity exists.
 */
package app.compose.wrappers

import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.runner.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The previews PreviewComposableInvoker runs by kind, drawn in the app's activity as the IDE's
// preview draws them. Kinds 11, 16 and 19 animate for ever (the live dot, the spinner, the pulsar),
// and AppDriver.settle never returns under them: not drawn here.
@RunWith(RobolectricTestRunner::class)
class PreviewComposableInvokerTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun draw(kind: Int): List<String>
    {
        // setContent replaces the activity's whole content, so only one preview kind is on screen
        // at a time.
        app.activity.setContentView(ComposeView(app.activity).apply { setContent { PreviewComposableInvoker(0, kind).invoke(currentComposer, 0) } })
        app.settle()
        return app.texts()
    }

    // A substring match: each wanted text only has to appear inside some shown text, so a label
    // that sits within a longer line still counts.
    private fun List<String>.has(vararg texts: String) = texts.all { text -> any { it.contains(text) } }

    // The merged nodes drawn (a button's node holds its label).
    private fun nodes(): List<SemanticsNode>
    {
        // The content view's first child is the ComposeView, and its first child is the Compose
        // root that exposes the semantics owner; these casts only hold after draw has run.
        val root = (app.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Flattens the tree depth-first, with each parent listed before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.rootSemanticsNode)
    }

    // Collects the joined text of every node marked Selected; the indexed read means each selected
    // node must carry text.
    private fun selected() = nodes().filter { it.config.getOrNull(SemanticsProperties.Selected) == true }
        .map { it.config[SemanticsProperties.Text].joinToString() }

    @Test
    fun theProfileAndGamificationPreviewsDrawTheirStates()
    {
        app.launch()
        var shown = draw(0)
        assertTrue(shown.toString(), shown.has("February 2026", "January 2026"))
        // The fourteen days kept are tagged credited (DispatchingLambda 11).
        val tags = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        assertEquals(14, tags.count { it == "Streak Day Credited" })
        assertTrue(tags.toString(), "Streak Day Uncredited" in tags)
        shown = draw(1)
        assertTrue(shown.toString(), shown.has("March 2026") && !shown.has("February 2026"))
        shown = draw(2)
        assertTrue(shown.toString(), shown.has("Grace Hopper", "Arlington · 42 points", "Compilers, COBOL and nanoseconds."))
        shown = draw(3)
        // Kinds 2 to 5 show one member card's states: loaded, loading, failed with a retry, and
        // one that shows none of these.
        assertTrue(shown.toString(), shown.has("Loading…") && !shown.has("Grace Hopper"))
        shown = draw(4)
        assertTrue(shown.toString(), shown.has("Failed to load member", "Retry"))
        shown = draw(5)
        assertFalse(shown.toString(), shown.has("Loading…") || shown.has("Grace Hopper") || shown.has("Retry"))
        shown = draw(8)
        assertTrue(shown.toString(), shown.has("Ada Lovelace", "120 points", "Gifts", "Received gifts", "Send a gift", "Streaks", "Your streak"))
        shown = draw(9)
        assertTrue(shown.toString(), shown.has("Grace Hopper sent you a trophy", "50 points", "Thanks for the soldering workshop!"))
        // Kinds 17 and 18 differ in whether the failure text is shown.
        assertFalse(draw(17).has("Failed to load user"))
        assertTrue(draw(18).has("Failed to load user"))
    }

    @Test
    fun theComponentPreviewsDrawTheirSampleData()
    {
        app.launch()
        assertTrue(draw(10).has("Feed", "Events"))
        assertTrue(draw(12).has("Community guidelines"))
        draw(13)
        // This kind has no text to check, so the check finds its menu icon by content description.
        assertTrue(nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Menu") })
        assertTrue(draw(14).has("Makers lounge"))
        assertTrue(draw(15).has("First row", "Third row", "Load more"))
        assertTrue(draw(20).has("Back", "Forward", "Open in browser", "Reload"))
        draw(21)
        // Here the check uses an exact isShown on the shown texts instead of the substring helper.
        assertTrue(app.texts().toString(), app.isShown("[Label: Text]"))
        assertTrue(draw(22).has("black", "white"))
        assertTrue(draw(23).has("textPrimary", "primary", "fillButtonTheme"))
        // The row's two previews: one with the first choice picked (a tap moves it), one with none.
        assertTrue(draw(7).has("Going", "Maybe", "Not going"))
        assertEquals(listOf("Going"), selected())
        app.click("Maybe")
        assertEquals(listOf("Maybe"), selected())
        assertTrue(draw(6).has("Monthly", "Yearly"))
        // This preview has no choice picked, so the selected list is empty rather than holding one
        // label.
        assertEquals(emptyList<String>(), selected())
    }
}
