package app.ui.focus

import androidx.compose.runtime.Composable

// Draws decoration around a composable (its owner is not in the build: the content alone).
class ComposableDecorator
{
    @Composable
    fun Decoration(content: @Composable () -> Unit)
    {
        content()
    }
}
