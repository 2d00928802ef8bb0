/*
 * Draws a tappable tile for a lazy list item: a box sized and rounded from the badge avatar style,
 * filled with the theme's secondary fill and centring a plus badge icon. Composing invoke on a
 * LazyItemScope emits the tile, and each tap runs the stored onClick.
 */
package wellato

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.avatar.single.BadgeSingleAvatarStyle
import com.syrino.android.ui.compose.components.icon.IconComponent
import com.syrino.android.ui.compose.components.icon.IconModel

class BadgeItemContent(
    val style: BadgeSingleAvatarStyle,
    val onClick: () -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Clip comes before clickable and background, so the press ripple and the fill both follow
        // the rounded corners.
        Modifier
            .size(style.size.diameter)
            .clip(RoundedCornerShape(style.shape.cornerRadius))
            .clickable(onClick = onClick)
            .background(MNTheme.colors.fillSecondary)
            .let { modifier ->
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.Center
                ) {
                    // Any direction other than Ltr picks the mirrored drawable.
                    val rtlCorrectedResId = if (LocalLayoutDirection.current == LayoutDirection.Ltr) {
                        R.drawable.ic_badge_plus
                    } else {
                        R.drawable.ic_badge_plus_rtl
                    }
                    // The icon is given the theme's icon colour and an empty MNString.
                    val iconModel = IconModel(
                        rtlCorrectedResId,
                        MNTheme.colors.icon,
                        MNString.EMPTY,
                        null,
                    )
                    IconComponent(
                        iconModel
                    )
                }
            }
    }
}
