package com.syrino.android.features.live.models

import com.syrino.android.app.models.spaces.api.LiveSpace

// The live rooms across the network (not reached in this build).
class GlobalLiveSpaces : ArrayList<LiveSpace>()
