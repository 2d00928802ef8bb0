package com.syrino.android.ui.compose.components.infiniteloading

/**
 * A list that loads its next page at its end: the paged items.
 */
class InfiniteLoadingModel(val pageableModel: Any?)
