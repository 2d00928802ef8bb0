package com.syrino.android.ui.dialogs.compose

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.DialogFragment
import app.dialogs.lambdas.BaseSmallDialogContentLambda
import app.dialogs.lambdas.SimpleButtonLabelLambda
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.button.SimpleButtonModel

/**
 * The app's small dialogs: a card that fades in its popup state and shows the subclass's Body;
 * onDismiss runs when one of them is closed from its own buttons.
 */
open class BaseSmallDialog : DialogFragment()
{
    var onDismiss: () -> Unit = {}

    val popupLayoutState = PopupLayoutState()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return ComposeView(requireContext()).apply { setContent { this@BaseSmallDialog.Content() } }
    }

    // The card, faded by the popup state, with the body in its padded column.
    @Composable
    fun Content()
    {
        SmallDialogCard(Modifier.graphicsLayer { alpha = popupLayoutState.alpha.value }) {
            with(BaseSmallDialogContentLambda(this@BaseSmallDialog)) { invoke() }
        }
    }

    // What the dialog shows; the scope closes it through the popup.
    @Composable
    open fun Body(scope: SmallDialogScope)
    {
    }

    fun show() = FragmentNavigator.showDialog(this)
}

/**
 * A small dialog of two buttons, each running its model's action; outside taps and back ask
 * onDismissRequest.
 */
@Composable
fun BaseSmallDialog(onDismissRequest: () -> Unit, positiveActionModel: SimpleButtonModel, negativeActionModel: SimpleButtonModel)
{
    Dialog(onDismissRequest = onDismissRequest) {
        SmallDialogCard(Modifier) {
            Row(Modifier.fillMaxWidth().padding(MNTheme.spaces.spacing200),
                horizontalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing100, Alignment.End)) {
                SmallDialogButton(negativeActionModel)
                SmallDialogButton(positiveActionModel)
            }
        }
    }
}

// The dialog's surface, rounded.
@Composable
private fun SmallDialogCard(modifier: Modifier, content: @Composable BoxScope.() -> Unit)
{
    Box(modifier.fillMaxWidth().background(MNTheme.colors.surface, RoundedCornerShape(MNTheme.radii.medium)), content = content)
}

// A small dialog's button: its label on the primary fill.
@Composable
fun SmallDialogButton(model: SimpleButtonModel)
{
    Row(Modifier
        .background(MNTheme.colors.primary, RoundedCornerShape(50))
        .clickable(enabled = !model.isDisabled, role = Role.Button, onClick = model.action)
        .padding(horizontal = MNTheme.spaces.spacing200)) {
        with(SimpleButtonLabelLambda(MNString.fromString(model.text))) { invoke() }
    }
}
