package com.syrino.android.ui.compose.components.avatar.single

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The outline an avatar is clipped to; a square's corners are rounded by cornerRadius.
enum class SingleAvatarShape(val cornerRadius: Dp)
{
    CIRCLE(0.dp),
    SQUARE(8.dp),
}

/**
 * How an avatar is drawn: its size and shape.
 */
class SingleAvatarStyle(val size: SingleAvatarSize, val shape: SingleAvatarShape = SingleAvatarShape.CIRCLE)

/**
 * The status mark drawn on an avatar's edge.
 */
sealed class SingleAvatarIndicator
{
    object Online : SingleAvatarIndicator()
    object Blocked : SingleAvatarIndicator()
    object ChatOff : SingleAvatarIndicator()
    object Activity : SingleAvatarIndicator()
    object None : SingleAvatarIndicator()
}

// How a badge is drawn: its size and a rounded square.
class BadgeSingleAvatarStyle(val size: SingleAvatarSize, val shape: SingleAvatarShape = SingleAvatarShape.SQUARE)
