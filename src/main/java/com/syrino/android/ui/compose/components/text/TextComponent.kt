package com.syrino.android.ui.compose.components.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.syrino.android.app.models.strings.MNString

/**
 * A text and its color, cut to maxLines with overflow.
 */
class TextModel(
    val text: MNString,
    val color: Color = Color.Unspecified,
    val maxLines: Int = Int.MAX_VALUE,
    val overflow: TextOverflow = TextOverflow.Clip,
)
{
    // The same, as callers that name the color textColor build it.
    constructor(text: MNString, textColor: Color, maxLines: Int) : this(text, textColor, maxLines, TextOverflow.Clip)
    constructor(text: MNString, textColor: Color) : this(text, textColor, Int.MAX_VALUE)
}

@Composable
fun TextComponent(model: TextModel, style: TextStyle, modifier: Modifier = Modifier)
{
    Text(text = model.text.get(LocalContext.current), color = model.color, style = style, modifier = modifier,
         maxLines = model.maxLines, overflow = model.overflow)
}

// The same, as callers that name the model textModel and the style typeStyle call it.
@Composable
fun TextComponent(textModel: TextModel, typeStyle: TextStyle)
{
    TextComponent(model = textModel, style = typeStyle)
}
