package com.syrino.android.ui.compose.components.pulsar

import androidx.compose.runtime.Composable

// The pulsar's preview (PreviewComposableInvoker 19; no pulsar in this build).
@Composable
fun PulsarPreview()
{
}
