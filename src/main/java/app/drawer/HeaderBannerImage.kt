/*
 * Shows the banner loaded from drawerState.networkBannerUrl with Coil's AsyncImage, padded 16dp at
 * the sides and 8dp at the top and bottom.
 */
package app.drawer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.syrino.android.features.drawer.pages.NavigationDrawerState

internal class HeaderBannerImage(
    private val drawerState: NavigationDrawerState,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        AsyncImage(
            model = drawerState.networkBannerUrl,
            modifier = Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            contentDescription = null
        )
    }
}
