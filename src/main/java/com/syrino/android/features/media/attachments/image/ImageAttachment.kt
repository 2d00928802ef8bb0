package com.syrino.android.features.media.attachments.image

/**
 * An image attached to a post; tapping it opens the image.
 */
class ImageAttachment(val imageUrl: String)
