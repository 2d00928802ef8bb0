package decorations

import androidx.compose.runtime.Composable

/**
 * What wraps a piece of content in its decoration.
 */
interface ContentDecoration
{
    @Composable
    fun Decoration(content: @Composable () -> Unit)
}
