package com.syrino.android.ui.compose.components.image

import com.syrino.android.app.models.images.UrlImage

/**
 * An image to load from its address.
 */
data class ImageModel(val imageUrl: String)
{
    val image: Any
        get() = UrlImage(imageUrl)

    companion object
    {
        // A member's or network's avatar.
        fun simpleAvatarImageModel(imageUrl: String): ImageModel = ImageModel(imageUrl)
    }
}
