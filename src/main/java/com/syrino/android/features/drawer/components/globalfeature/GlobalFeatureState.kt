package com.syrino.android.features.drawer.components.globalfeature

// A feature of the network itself (its feed, events, members...) as the drawer lists it.
class GlobalFeatureState(val key: String, val name: String, val isSelected: Boolean)
