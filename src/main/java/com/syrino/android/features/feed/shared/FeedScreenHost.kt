package com.syrino.android.features.feed.shared

import com.syrino.android.app.callbacks.MNAction

/**
 * A screen that shows a feed under the network's branding.
 */
interface FeedScreenHost
{
    // Loads the branding again and shows it; onComplete runs once it is shown.
    fun refreshBranding(onComplete: MNAction)
}
