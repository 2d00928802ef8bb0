package com.syrino.android.ui.compose.components.avatar.stack

/**
 * One member's avatar in a stack of avatars (its component is not in the build yet).
 */
class AvatarStackItem(val id: Long)
