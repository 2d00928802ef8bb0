/*
 * Lays out a BaseSmallDialog's body inside a full-width column with vertical padding from
 * spacing300, with children stacked from the top-start corner.
 */
package app.dialogs.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.dialogs.compose.BaseSmallDialog
import com.syrino.android.ui.dialogs.compose.SmallDialogScopeImpl

internal class BaseSmallDialogContentLambda(
    private val dialog: BaseSmallDialog
) {
    @Composable
    operator fun BoxScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = MNTheme.spaces.spacing300),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The scope handed to Body bundles the dialog, its popupLayoutState and this@Column,
            // so the body's children are placed in this column rather than in the outer BoxScope.
            dialog.Body(
                SmallDialogScopeImpl(
                    dialog,
                    dialog.popupLayoutState,
                    this@Column
                )
            )
        }
    }
}
