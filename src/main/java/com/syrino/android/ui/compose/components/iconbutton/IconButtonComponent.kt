/*
 * Draws a square icon that takes clicks. The model supplies the icon, its spoken description, the
 * side length and the click handler, and the icon is tinted with the theme's icon colour.
 */
package com.syrino.android.ui.compose.components.iconbutton

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme

/**
 * The side of the square touch box, in dp.
 */
enum class IconButtonSize(val size: Int)
{
    /**
     * Small is 32 by 32 dp and Medium is 40 by 40 dp.
     */
    Small(32), Medium(40)
}

enum class IconButtonStyle
{
    Default
}

/**
 * An icon that takes clicks, described for those who can't see it.
 */
class IconButtonModel(
    @DrawableRes val icon: Int,
    val description: MNString,
    val size: IconButtonSize,
    val style: IconButtonStyle,
    val onClick: () -> Unit,
)

@Composable
fun IconButtonComponent(model: IconButtonModel)
{
    /**
     * The box takes the click, not the icon, so the whole square is the touch target. Role.Button
     * lets accessibility services announce it as a button.
     */
    Box(Modifier.size(model.size.size.dp).clickable(role = Role.Button, onClick = model.onClick), contentAlignment = Alignment.Center) {
        // The description is resolved against the current Context on each composition, and screen
        // readers read it out for the icon.
        Icon(painterResource(model.icon), model.description.get(LocalContext.current), tint = MNTheme.colors.icon)
    }
}
