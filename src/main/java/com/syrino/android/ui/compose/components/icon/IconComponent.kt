package com.syrino.android.ui.compose.components.icon

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme

/**
 * A drawable icon, its tint, what it reads as, and what clicking it does (if anything).
 */
class IconModel(@DrawableRes val icon: Int, val tint: Color, val contentDescription: MNString, val onClick: (() -> Unit)?)

@Composable
fun IconComponent(model: IconModel, modifier: Modifier = Modifier)
{
    Icon(painterResource(model.icon), model.contentDescription.get(LocalContext.current).ifEmpty { null }, modifier, model.tint)
}

// The drawer's icon, as the title bar shows it.
@Composable
fun DrawerIconComponent()
{
    IconComponent(IconModel(R.drawable.icon_nav_drawer_hamburger, MNTheme.colors.icon, MNString.fromStringRes(R.string.title_drawer), null))
}
