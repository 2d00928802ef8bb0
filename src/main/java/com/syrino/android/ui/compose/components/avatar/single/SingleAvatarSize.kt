package com.syrino.android.ui.compose.components.avatar.single

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * How large a single member's avatar is drawn.
 */
enum class SingleAvatarSize(val size: Dp)
{
    SMALL(32.dp),
    MEDIUM(48.dp),
    LARGE(72.dp),
}
