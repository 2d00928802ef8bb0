/*
 * Stacks both mini event card previews in one column on the inverted fill background, each under
 * its own theme. This puts the ThemeSlotOne RSVP cards and the CMS no-RSVP cards side by side for
 * comparison.
 */
package previews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.ThemeType.CMS
import com.syrino.android.app.theme.ThemeType.ThemeSlotOne

@Composable
fun MiniEventCardPreviewColumn(){
    Column(
        modifier = Modifier
            .background(MNTheme.colors.fillInverted)
            .padding(MNTheme.spaces.spacing100),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each preview emits several cards straight into this Column, so each card is a separate
        // child spaced 4.dp apart.
        MNTheme(themeType = ThemeSlotOne) { MiniEventCardRsvpPreview() }
        MNTheme(themeType = CMS) { MiniEventCardNoRsvpPreview() }
    }
}
