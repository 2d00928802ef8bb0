package com.syrino.android.features.webui.compose

import androidx.compose.runtime.Composable

// The web view's bottom bar preview (PreviewComposableInvoker 20; no Compose web bar in this build).
@Composable
fun BottomWebNavBarPreview()
{
}
