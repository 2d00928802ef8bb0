package com.syrino.android.app.models.spaces.features

// An event of the network and the space it belongs to (not reached in this build).
class NetworkEventImpl(val id: Long, val parentId: Long)
