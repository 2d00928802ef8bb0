package com.syrino.android.features.feed.cards.prompt.discovery

import com.syrino.android.features.feed.cards.FeedHost
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of the feed card that suggests spaces to discover, and the feed that shows it.
 */
class DiscoveryCardPromptModel(val feedHost: FeedHost) : BaseComponentModel<Any?>()
