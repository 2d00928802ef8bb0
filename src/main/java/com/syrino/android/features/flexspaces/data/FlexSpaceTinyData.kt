package com.syrino.android.features.flexspaces.data

// A space as the drawer lists it: its ID only.
class FlexSpaceTinyData(val id: Long)
