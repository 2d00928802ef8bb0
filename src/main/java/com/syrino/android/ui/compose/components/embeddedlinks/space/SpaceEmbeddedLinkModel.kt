package com.syrino.android.ui.compose.components.embeddedlinks.space

// A link to a space embedded in a post: its picture (not reached in this build).
class SpaceEmbeddedLinkModel(val thumbnailUrl: String)
