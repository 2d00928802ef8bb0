package com.syrino.android.ui.components.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// An item's position in its list (SemanticPosition), for tests.
fun SemanticsPropertyReceiver.setSemanticPosition(position: Int)
{
    set(SemanticPosition, position)
}
