package com.syrino.android.features.drawer.components.collections

/**
 * The "more" item of a collection in the drawer; a click runs clickHandler.
 */
class FlexSpaceCollectionOverflowItem(val clickHandler: () -> Unit)
