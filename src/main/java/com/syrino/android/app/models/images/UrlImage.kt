package com.syrino.android.app.models.images

/**
 * An image at an address.
 */
data class UrlImage(val imageUrl: String)
