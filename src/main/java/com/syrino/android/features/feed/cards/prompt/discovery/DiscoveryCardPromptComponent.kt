package com.syrino.android.features.feed.cards.prompt.discovery

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The feed card that suggests spaces to discover; its cards scroll sideways.
 */
class DiscoveryCardPromptComponent(model: DiscoveryCardPromptModel) : BaseComponent<DiscoveryCardPromptModel, View>(model)
