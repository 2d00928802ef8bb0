package com.syrino.android.ui.compose.components.embeddedlinks

/**
 * What an embedded link's layout offers its parts (the layout is not in this build; only Thumbnail
 * is drawn in it).
 */
interface EmbeddedLinkScope
