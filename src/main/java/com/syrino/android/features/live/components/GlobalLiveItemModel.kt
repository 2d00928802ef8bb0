package com.syrino.android.features.live.components

import com.syrino.android.app.models.spaces.api.LiveSpace

// One live room of the global gallery (not reached in this build).
class GlobalLiveItemModel(val liveSpace: LiveSpace, val isCollapsed: Boolean)
