package com.syrino.android.features.live.components

// The view of one live room of the global gallery (not reached in this build).
class GlobalLiveItemComponent(val model: GlobalLiveItemModel)
