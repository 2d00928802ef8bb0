package app.compose.wrappers

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.syrino.android.app.component.button.SelectableButtonRowComponentAlternatePreview
import com.syrino.android.app.component.button.SelectableButtonRowComponentPreview
import com.syrino.android.app.theme.SemanticColorsPreview
import com.syrino.android.app.theme.StaticColorsPreview
import com.syrino.android.features.chat.compose.conversation.list.PreviewConversationListItemComponent
import com.syrino.android.features.drawer.components.globalfeature.GlobalFeatureItemPreview
import com.syrino.android.features.drawer.components.links.LinkItemPreview
import com.syrino.android.features.webui.compose.BottomWebNavBarPreview
import com.syrino.android.runner.AppDriver
import com.syrino.android.ui.compose.components.icon.DrawerIconComponent
import com.syrino.android.ui.compose.components.infiniteloading.VerticalInfinitePreviewWithButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The previews PreviewComposableInvoker runs (kinds 6, 7, 10, 12 to 15, 20, 22 and 23), drawn in
// the app's activity as the IDE's preview draws them. Kinds 11, 16 and 19 animate for ever (the
// pulsar, the spinner), and AppDriver.settle's idleFor never returns under them: not drawn here.
@RunWith(RobolectricTestRunner::class)
class PreviewComposableInvokerComponentsTest
{
    private val app = AppDriver()

    @After
    fun tearDown() = app.close()

    private fun draw(preview: @Composable () -> Unit)
    {
        app.activity.setContentView(ComposeView(app.activity).apply { setContent { preview() } })
        app.settle()
    }

    private fun shows(vararg texts: String) = texts.forEach { assertTrue("\"$it\" on ${app.texts()}", app.texts().contains(it)) }

    // The merged nodes drawn (a button's node holds its label).
    private fun nodes(): List<SemanticsNode>
    {
        val root = (app.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.semanticsOwner.rootSemanticsNode)
    }

    private fun selected() = nodes().filter { it.config.getOrNull(SemanticsProperties.Selected) == true }
        .map { it.config[SemanticsProperties.Text].joinToString() }

    @Test
    fun eachPreviewShowsItsComponentWithSampleData()
    {
        app.launch()
        draw { GlobalFeatureItemPreview() }
        shows("Feed", "Events")
        draw { LinkItemPreview() }
        shows("Community guidelines")
        draw { DrawerIconComponent() }
        assertTrue(nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Menu") })
        draw { PreviewConversationListItemComponent() }
        shows("Makers lounge")
        draw { BottomWebNavBarPreview() }
        shows("Back", "Forward", "Open in browser", "Reload")
        draw { StaticColorsPreview() }
        assertEquals(listOf("black", "white"), app.texts())
        draw { SemanticColorsPreview() }
        shows("textPrimary", "primary", "fillButtonTheme")
    }

    @Test
    fun pairedPreviewsShowDifferentStates()
    {
        app.launch()
        draw { SelectableButtonRowComponentPreview() }
        shows("Going", "Maybe", "Not going")
        assertEquals(listOf("Going"), selected())
        app.click("Maybe")
        assertEquals(listOf("Maybe"), selected())
        draw { SelectableButtonRowComponentAlternatePreview() }
        shows("Monthly", "Yearly")
        assertEquals(emptyList<String>(), selected())
        draw { VerticalInfinitePreviewWithButton() }
        shows("First row", "Third row", "Load more")
    }
}
