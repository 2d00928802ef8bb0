package app.drawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.callbacks2.UiLambdaDispatcher
import app.ui.lambdas.DispatchingLambda
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.drawer.components.collections.FlexSpaceItemState
import com.syrino.android.features.drawer.components.globalfeature.GlobalFeatureItem
import com.syrino.android.features.drawer.pages.NavigationDrawerState

/**
 * The drawer list's items (kind 2: the network's features and spaces), or why they could not be loaded.
 */
internal class DrawerStateLambda(private val drawerState: NavigationDrawerState, private val kind: Int) : (LazyListScope) -> Unit
{
    override fun invoke(scope: LazyListScope)
    {
        drawerState.error?.let { error -> scope.item { Text(error, Modifier.padding(16.dp), color = MNTheme.colors.textSecondary) } }
        scope.items(drawerState.features, key = { it.key }) { feature -> GlobalFeatureItem(feature) { drawerState.openFeature(feature) } }
        // Each space's row carries its tag (UiLambdaDispatcher 15) and its position (DispatchingLambda 21).
        @Suppress("UNCHECKED_CAST")
        val spaceTag = UiLambdaDispatcher(15) as SemanticsPropertyReceiver.() -> Unit
        scope.itemsIndexed(drawerState.spaces, key = { _, space -> space.id }) { index, space ->
            val state = FlexSpaceItemState(space.id, position = index)
            @Suppress("UNCHECKED_CAST")
            val position = DispatchingLambda(state, 21) as SemanticsPropertyReceiver.() -> Unit
            Text(space.name, style = MNTheme.typography.bodyMedium,
                 modifier = Modifier.fillMaxWidth().semantics(properties = spaceTag).semantics(properties = position).clickable { drawerState.openSpace(state) }.padding(horizontal = 16.dp, vertical = 12.dp))
        }
    }
}
