package com.syrino.android.app.component.indicators

import androidx.compose.runtime.Composable

// The live activity indicator's preview (PreviewComposableInvoker 11; no live indicator in this build).
@Composable
fun LiveActivityIndicatorPreview()
{
}
