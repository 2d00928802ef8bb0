/*
 * Three semantics keys carry colour strings, each with a setter that stores its value on the node
 * being described; SemanticTextColor is also the key that semanticTextColor in SemanticProperties
 * delegates to.
 */
package com.syrino.android.ui.components.semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// A component's colours as hex texts, for UI tests to read.
val SemanticBackgroundColor = SemanticsPropertyKey<String>("BackgroundColor")
val SemanticTextColor = SemanticsPropertyKey<String>("TextColor")
val SemanticRightBorderColor = SemanticsPropertyKey<String>("RightBorderColor")

fun SemanticsPropertyReceiver.setSemanticBackgroundColor(color: String) = set(SemanticBackgroundColor, color)

fun SemanticsPropertyReceiver.setSemanticTextColor(color: String) = set(SemanticTextColor, color)

fun SemanticsPropertyReceiver.setSemanticRightBorderColor(color: String) = set(SemanticRightBorderColor, color)
