package com.syrino.android.ui.compose.components.infiniteloading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The loading list's rows that need nothing of the list: its spinner row (a hand-written object
 * under its own name, so it does not clash with the compiler's ComposableSingletons class).
 */
object InfiniteLoadingSingletons
{
    private val spinner: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
    val `lambda-1` = spinner
    val `lambda-2` = spinner
    val `lambda-3` = spinner
    val `lambda-4` = spinner
}
