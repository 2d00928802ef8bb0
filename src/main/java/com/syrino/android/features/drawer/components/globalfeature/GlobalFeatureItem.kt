package com.syrino.android.features.drawer.components.globalfeature

import androidx.compose.runtime.Composable

// The drawer's global feature item preview (PreviewComposableInvoker 10; no Compose drawer in this build).
@Composable
fun GlobalFeatureItemPreview()
{
}
