package com.syrino.android.features.flexspaces.data

import com.syrino.android.data.json.space.SpaceData

// A flex space's data is a space's.
typealias FlexSpaceData = SpaceData
