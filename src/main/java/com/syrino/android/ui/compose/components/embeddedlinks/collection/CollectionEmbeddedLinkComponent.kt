package com.syrino.android.ui.compose.components.embeddedlinks.collection

import androidx.compose.runtime.Composable

// A link to a collection inside a post (not reached in this build).
class CollectionEmbeddedLinkModel

@Composable
fun CollectionEmbeddedLink(model: CollectionEmbeddedLinkModel)
{
}
