package com.syrino.android.ui.components.semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// An item's position in its list, for tests.
val SemanticPosition = SemanticsPropertyKey<Int>("SemanticPosition")

fun SemanticsPropertyReceiver.setSemanticPosition(position: Int)
{
    set(SemanticPosition, position)
}
