package com.syrino.android.features.media.attachments.link

import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import java.io.Serializable

/**
 * A link embedded in a post: to a collection of spaces, an event, a page of the network or another
 * site. Opening it counts as reading it.
 */
class LinkAttachment(val kind: String,
                     val url: String,
                     val collectionId: Long = -1) : Serializable
{
    fun sendReadEventForEmbeddedLink()
    {
        LegacyAnalytics.sendEvent("embedded_link", "read", kind, url)
    }
}
