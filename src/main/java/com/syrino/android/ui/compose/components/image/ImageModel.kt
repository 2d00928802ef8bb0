package com.syrino.android.ui.compose.components.image

/**
 * An image to load from its address.
 */
class ImageModel(val imageUrl: String)
{
    companion object
    {
        // A member's or network's avatar.
        fun simpleAvatarImageModel(imageUrl: String): ImageModel = ImageModel(imageUrl)
    }
}
