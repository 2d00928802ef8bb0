package com.syrino.android.app.component.button

import androidx.compose.runtime.Composable

// The selectable button row's previews (PreviewComposableInvoker 7 and 6; no selectable button row in this build).
@Composable
fun SelectableButtonRowComponentPreview()
{
}

@Composable
fun SelectableButtonRowComponentAlternatePreview()
{
}
