package com.syrino.android.ui.components

import com.syrino.android.app.callbacks.MNConsumer

/**
 * HTML blocks cut short with a "see more" that calls the callback.
 */
class HtmlBlocksComponent
{
    var seeMoreCallback: MNConsumer<HtmlBlocksComponent>? = null
}
