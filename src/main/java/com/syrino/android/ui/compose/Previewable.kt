package com.syrino.android.ui.compose

import androidx.compose.runtime.Composable

// A preview's content, and what stands for it in the running app (not reached: the content).
@Composable
fun Previewable(content: @Composable () -> Unit, fallback: @Composable () -> Unit)
{
    content()
}
