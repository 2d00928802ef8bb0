/*
 * Fills all available space and centers a MoreActivityPill whose click handler is empty, so
 * tapping the pill triggers no action.
 */
package app.indicators

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrino.android.features.indicators.components.MoreActivityPill

@Composable
fun MorePillBoxContent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        MoreActivityPill(onClick = { })
    }
}
