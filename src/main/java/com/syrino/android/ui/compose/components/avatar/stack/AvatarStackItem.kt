package com.syrino.android.ui.compose.components.avatar.stack

import com.syrino.android.ui.compose.components.image.ImageModel

/**
 * One member's avatar in a stack of avatars; a deselected one is hidden (it animates in once
 * selected).
 */
data class AvatarStackItem(val id: Long, val model: ImageModel, val selected: Boolean = true)

// The avatars a stack shows, in order.
class AvatarStackModel(val avatarItems: List<AvatarStackItem>)
