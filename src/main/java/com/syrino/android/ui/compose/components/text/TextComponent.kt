package com.syrino.android.ui.compose.components.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import com.syrino.android.app.models.strings.MNString

/**
 * A text and its color.
 */
class TextModel(val text: MNString, val color: Color = Color.Unspecified)

@Composable
fun TextComponent(model: TextModel, style: TextStyle, modifier: Modifier = Modifier)
{
    Text(text = model.text.get(LocalContext.current), color = model.color, style = style, modifier = modifier)
}
