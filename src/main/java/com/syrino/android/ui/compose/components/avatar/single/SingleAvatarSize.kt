package com.syrino.android.ui.compose.components.avatar.single

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * How large a single member's avatar is drawn, and its status indicator with the outline cut
 * around it.
 */
enum class SingleAvatarSize(val size: Dp, val indicatorDiameter: Dp, val indicatorOutlineThickness: Dp, val indicatorOffset: Dp)
{
    SMALL(32.dp, 8.dp, 2.dp, 0.dp),
    MEDIUM(48.dp, 12.dp, 2.dp, 1.dp),
    LARGE(72.dp, 16.dp, 3.dp, 2.dp);

    val diameter: Dp
        get() = size
}
