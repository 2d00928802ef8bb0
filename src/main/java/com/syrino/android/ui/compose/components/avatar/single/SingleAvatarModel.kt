package com.syrino.android.ui.compose.components.avatar.single

import com.syrino.android.ui.compose.components.image.ImageModel

/**
 * The image of a single avatar.
 */
class SingleAvatarModel(val image: ImageModel)

// How an avatar is drawn: its size.
class BasicSingleAvatarStyle(val size: SingleAvatarSize)
