/*
 * Fills a lazy list with the drawer's rows, read from a NavigationDrawerState. The rows come in
 * this order: an error line if there is one, the features, each collection's header followed by
 * its spaces, the links, and then the member rows. Each tap calls one of drawerState's open
 * methods. One counter numbers the spaces across all collections, so positions carry on from one
 * collection to the next. Non-hosts see only the first two member rows.
 */
package app.drawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.binding.ComponentBindingProvider
import app.ui.callbacks2.UiLambdaDispatcher
import app.ui.lambdas.DispatchingLambda
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.drawer.components.collections.FlexSpaceCollectionOverflowItem
import com.syrino.android.features.drawer.components.links.LinkItem
import com.syrino.android.features.drawer.components.links.LinkItemState
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState
import com.syrino.android.features.drawer.components.globalfeature.GlobalFeatureItem
import com.syrino.android.features.drawer.pages.NavigationDrawerState

/**
 * The drawer list's items (kind 2: the network's features, collections of spaces, links and the
 * member's rows), or why they could not be loaded.
 */
internal class DrawerStateLambda(private val drawerState: NavigationDrawerState, private val kind: Int) : (LazyListScope) -> Unit
{
    // The order of the scope calls below is the order of the rows in the list. Each call only adds
    // items, so nothing here runs the item content yet.
    override fun invoke(scope: LazyListScope)
    {
        // This row has no key, so the list tracks it by index. The rows below are added whether or
        // not an error is set.
        drawerState.error?.let { error -> scope.item { Text(error, Modifier.padding(16.dp), color = MNTheme.colors.textSecondary) } }
        // Feature keys share one key space with the collection and space keys below, and a lazy
        // list needs every key to be unique.
        scope.items(drawerState.features, key = { it.key }) { feature -> GlobalFeatureItem(feature) { drawerState.openFeature(feature) } }
        // Each space's row carries its tag (UiLambdaDispatcher 15) and its position (DispatchingLambda 21),
        // under its collection's header (13) with its "more" (14: ComponentBindingProvider 18).
        @Suppress("UNCHECKED_CAST")
        val spaceTag = UiLambdaDispatcher(15) as SemanticsPropertyReceiver.() -> Unit
        // The counter advances here, while items are being added, not when an item composes.
        // Collections with two and three spaces give positions 0 and 1, then 2, 3 and 4.
        var index = 0
        drawerState.collections.forEach { collection ->
            scope.item(key = "collection ${collection.id}") {
                // This is built inside the item's content, so each recomposition of the header
                // makes a new one.
                val more = FlexSpaceCollectionOverflowItem { drawerState.openCollection(collection) }
                Row(Modifier.semantics(properties = tag(13)), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the name all the width the "more" label leaves, which keeps
                    // the label at the row's end.
                    Text(collection.name, Modifier.weight(1f).padding(start = 16.dp), color = MNTheme.colors.textSecondary, style = MNTheme.typography.bodyMedium)
                    Text(stringResource(R.string.drawer_collection_more), Modifier.semantics(properties = tag(14)).clickable { ComponentBindingProvider(more, 18)() }.padding(16.dp))
                }
            }
            collection.spaces.forEach { space ->
                val state = FlexSpaceItemState(space.id, position = index++)
                // The key includes the collection's id, so a space listed under two collections
                // gets two distinct keys.
                scope.item(key = "${collection.id} ${space.id}") {
                    @Suppress("UNCHECKED_CAST")
                    val position = DispatchingLambda(state, 21) as SemanticsPropertyReceiver.() -> Unit
                    // The click passes the same state whose position was fixed above, so a
                    // reopened row keeps its number.
                    Text(space.name, style = MNTheme.typography.bodyMedium,
                         modifier = Modifier.fillMaxWidth().semantics(properties = spaceTag).semantics(properties = position).clickable { drawerState.openSpace(state) }.padding(horizontal = 16.dp, vertical = 12.dp))
                }
            }
        }
        // Links have no key, so a change in their number shifts them by index.
        scope.items(drawerState.links) { link -> LinkItem(LinkItemState(link.name)) { drawerState.openLink(link) } }
        // The member's rows, each with its tag (UiLambdaDispatcher 24 to 27); a host's admin and go-live too.
        MEMBER_ITEMS.filter { drawerState.isHost || it.key < 26 }.forEach { (case, name) ->
            scope.item { Text(stringResource(name), style = MNTheme.typography.bodyMedium,
                              modifier = Modifier.fillMaxWidth().semantics(properties = tag(case)).clickable { drawerState.openMemberItem(case) }.padding(horizontal = 16.dp, vertical = 12.dp)) }
        }
    }

    // Only the cast to a one-argument function is checked at run time; the receiver type is
    // erased.
    @Suppress("UNCHECKED_CAST")
    private fun tag(case: Int) = UiLambdaDispatcher(case) as SemanticsPropertyReceiver.() -> Unit

    companion object
    {
        // mapOf keeps insertion order, so rows appear as 24, 25, 26, 27. Keeping keys below 26
        // leaves non-hosts with 24 and 25.
        private val MEMBER_ITEMS = mapOf(24 to R.string.drawer_network_details, 25 to R.string.settings_title, 26 to R.string.drawer_admin, 27 to R.string.title_go_live)
    }
}
