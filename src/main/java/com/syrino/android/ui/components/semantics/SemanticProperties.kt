package com.syrino.android.ui.components.semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

// A component's place in its list and its text's colour, weight and size, for UI tests to read.
val SemanticPosition = SemanticsPropertyKey<Int>("Position")
val SemanticFontWeight = SemanticsPropertyKey<FontWeight?>("FontWeight")
val SemanticTextSize = SemanticsPropertyKey<TextUnit>("TextSize")

var SemanticsPropertyReceiver.semanticPosition by SemanticPosition
var SemanticsPropertyReceiver.semanticTextColor by SemanticTextColor
var SemanticsPropertyReceiver.semanticFontWeight by SemanticFontWeight
var SemanticsPropertyReceiver.semanticTextSize by SemanticTextSize
