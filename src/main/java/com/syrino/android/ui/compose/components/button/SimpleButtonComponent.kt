package com.syrino.android.ui.compose.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme

/**
 * A button's label and click; a loading button shows a spinner and takes no clicks.
 */
class SimpleButtonModel(
    val text: String,
    val isLoading: Boolean = false,
    val leadingIcon: Int? = null,
    val trailingIcon: Int? = null,
    val isDisabled: Boolean = false,
    val action: () -> Unit,
)

sealed class SimpleButtonSize(val height: Int)
{
    val minimumHeight: Dp
        get() = height.dp

    // Space around a button of this size.
    val padding: Dp
        get() = (height / 5).dp

    object Small : SimpleButtonSize(32)

    object Medium : SimpleButtonSize(40)

    object Large : SimpleButtonSize(48)
}

class SimplePrimaryButtonStyle(val size: SimpleButtonSize)

// Drawn with foundation alone: material3's Button needs a ripple library newer than the one served.
@Composable
fun SimpleButtonComponent(
    model: SimpleButtonModel,
    style: SimplePrimaryButtonStyle,
    modifier: Modifier? = null,
    contentDescription: String? = null,
)
{
    val enabled = !model.isDisabled && !model.isLoading
    Box(
        (modifier ?: Modifier)
            .heightIn(min = style.size.height.dp)
            .background(if (enabled) MNTheme.colors.primary else MNTheme.colors.icon, RoundedCornerShape(50))
            .clickable(enabled = enabled, role = Role.Button, onClick = model.action)
            .semantics { contentDescription?.let { this.contentDescription = it } }
            .padding(horizontal = (style.size.height / 2).dp),
        contentAlignment = Alignment.Center,
    ) {
        if (model.isLoading) CircularProgressIndicator(Modifier.size((style.size.height / 2).dp), color = MNTheme.colors.onPrimary)
        else Text(model.text, color = MNTheme.colors.onPrimary)
    }
}

// A button of the given size with a text of the app's strings; one not enabled takes no clicks.
@Composable
fun SimpleButton(text: MNString, size: SimpleButtonSize, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true)
{
    SimpleButtonComponent(SimpleButtonModel(text.get(LocalContext.current), isDisabled = !enabled, action = onClick), SimplePrimaryButtonStyle(size), modifier.padding(size.padding))
}

// A button of each size (a preview; nothing in the app shows it).
@Composable
fun PreviewSimpleButtonComponent(size: SimpleButtonSize)
{
}
