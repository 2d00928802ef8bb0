/*
 * Base for settings screens drawn in Compose. onCreateView returns a ComposeView whose content is
 * Theme wrapping a Column: the title slot first, then Body. Subclasses supply Body, and Theme
 * places everything on a Surface in MNTheme's surface colour.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.compose.wrappers.ComposeContentLambda
import app.screens.ThemedContentLambda
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.fragments.MBFragment

// A settings screen drawn in Compose: its title slot (ComposeContentLambda 19) over its body, in
// the settings theme.
abstract class BaseComposeSettingsFragment : MBFragment()
{
    /**
     * The cast of ComposeContentLambda to a composable function type is unchecked, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // Column stacks the title slot above Body in this order.
            setContent { Theme { Column { (ComposeContentLambda(this@BaseComposeSettingsFragment, 0, 19) as @Composable () -> Unit)(); Body() } } }
        }

    // The surface's content runs through ThemedContentLambda 3.
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Theme(content: @Composable () -> Unit) =
        Surface(color = MNTheme.colors.surface, content = ThemedContentLambda(3, content as Function2<*, *, *>) as @Composable () -> Unit)

    /**
     * Drawn inside Theme and below the title slot, so an implementation supplies only the screen's
     * content.
     */
    @Composable
    abstract fun Body()
}
