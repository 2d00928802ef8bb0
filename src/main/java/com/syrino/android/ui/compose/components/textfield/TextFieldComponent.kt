package com.syrino.android.ui.compose.components.textfield

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.clicks.MultiCaseFunction
import app.ui.focus.DeferredClickHandler
import app.ui.handlers.SwitchLambda
import com.syrino.android.app.theme.MNTheme

// The preview's field reports its focus here.
@JvmField
val interactionSource = MutableInteractionSource()

/**
 * A labelled field holding what the model's text is, telling each change of the text. A tap on it
 * shows the keyboard and focuses the field, whose focus is then released (DeferredClickHandler's
 * kind 0): its frame is drawn focused only while the focus is held. The field carries its tag
 * (SwitchLambda 21).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun TextFieldComponent(
    model: TextFieldModel,
    label: String,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onValueChange: (String) -> Unit = {},
)
{
    val focusRequester = remember { FocusRequester() }
    val onClick = DeferredClickHandler(LocalSoftwareKeyboardController.current, rememberCoroutineScope(), 0, interactionSource)
    val focused by interactionSource.collectIsFocusedAsState()
    BasicTextField(
        model.inputText,
        {
            val changed = it.text != MultiCaseFunction(model, 5)()
            model.inputText = it
            if (changed) onValueChange(it.text)
        },
        modifier.fillMaxWidth().focusRequester(focusRequester).semantics { contentDescription = label }
            .semantics(properties = SwitchLambda(21) as SemanticsPropertyReceiver.() -> Unit),
        textStyle = MNTheme.typography.bodyMedium,
        interactionSource = interactionSource,
        decorationBox = { field ->
            // The click waits for the focus it asks for, so it is run first.
            Column(Modifier.clickable(null, null) { onClick(); focusRequester.requestFocus() },
                verticalArrangement = Arrangement.spacedBy(MNTheme.spaces.spacing050)) {
                Text(label, color = MNTheme.colors.textSecondary, style = MNTheme.typography.bodyMedium)
                Box(Modifier.fillMaxWidth().border(1.dp, if (focused) MNTheme.colors.primary else MNTheme.colors.icon, RoundedCornerShape(8.dp))
                    .padding(MNTheme.spaces.spacing100)) { field() }
            }
        },
    )
}

@Preview
@Composable
fun TextFieldPreview()
{
    val model = remember { TextFieldModel().apply { inputText = TextFieldValue("Text") } }
    TextFieldComponent(model, "Label", interactionSource = interactionSource)
}
