package com.syrino.android.features.flexspaces.api

/**
 * A collection of spaces in the drawer; new spaces can be created in it.
 */
class FlexSpaceCollection(val id: Long, val name: String)
