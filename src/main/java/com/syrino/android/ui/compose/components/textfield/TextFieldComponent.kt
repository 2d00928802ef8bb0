package com.syrino.android.ui.compose.components.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable

// The preview field's interactions.
@JvmField
val interactionSource = MutableInteractionSource()

// The text field's preview (PreviewComposableInvoker 21; no Compose text field component in this build).
@Composable
fun TextFieldPreview()
{
}
