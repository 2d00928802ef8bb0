package com.syrino.android.features.drawer.components.collections

// One space row of the drawer: its ID and its new-activity indicator, if any.
class FlexSpaceItemState(val id: Long, val activityIndicatorState: Any? = null, val position: Int = 0)
