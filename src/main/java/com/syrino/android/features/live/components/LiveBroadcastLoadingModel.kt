package com.syrino.android.features.live.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The waiting state of a live broadcast (not reached in this build).
 */
class LiveBroadcastLoadingModel : BaseComponentModel<Any?>()
