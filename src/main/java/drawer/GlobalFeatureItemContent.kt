package drawer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.syrino.android.features.drawer.components.getTextColorAndWeight
import com.syrino.android.features.drawer.components.globalfeature.GlobalFeatureState

// The icon of a network feature's drawer row, coloured as its text.
fun GlobalFeatureItemContent(state: GlobalFeatureState): @Composable () -> Unit = {
    val icon = when (state.key)
    {
        "discovery" -> Icons.Default.Search
        "events" -> Icons.Default.DateRange
        "members" -> Icons.Default.Person
        else -> Icons.Default.Home
    }
    Icon(icon, null, tint = getTextColorAndWeight(state.isSelected, false).first)
}
