package com.syrino.android.ui.compose.components.avatar.single

import com.syrino.android.ui.compose.components.image.ImageModel

/**
 * The image of a single avatar, a smaller avatar on its corner if any, and its status mark.
 */
class SingleAvatarModel(val image: ImageModel, val subAvatarModel: SingleAvatarModel? = null, val indicatorType: SingleAvatarIndicator = SingleAvatarIndicator.None)

// How an avatar is drawn: its size.
class BasicSingleAvatarStyle(val size: SingleAvatarSize)
