package com.syrino.android.features.drawer.components.links

import androidx.compose.runtime.Composable

// The drawer's link item preview (PreviewComposableInvoker 12; no Compose drawer in this build).
@Composable
fun LinkItemPreview()
{
}
