package com.syrino.android.app.models.images

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.AspectRatio
import com.syrino.android.data.constants.ImageScale

/**
 * An image at an address.
 */
data class UrlImage(val imageUrl: String)
{
    // The same, as callers that name its fit, shape and description build it (drawn as the address alone).
    constructor(imageUrl: String, scale: ImageScale, aspectRatio: AspectRatio, contentDescription: MNString) : this(imageUrl)
}
