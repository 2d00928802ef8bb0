package com.syrino.android.features.media.data

/**
 * A link found in a post or message.
 */
class LinkInfo(val url: String)
