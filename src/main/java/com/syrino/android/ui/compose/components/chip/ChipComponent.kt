package com.syrino.android.ui.compose.components.chip

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.images.ImageResourceId
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme

enum class ChipSize(val padding: Int)
{
    Small(4), Medium(6), Large(8)
}

enum class ChipStyle
{
    Button, Outline
}

/**
 * A chip's look and text; a selected chip is drawn filled.
 */
class ChipModel(
    val size: ChipSize,
    val style: ChipStyle = ChipStyle.Button,
    val icon: Int? = null,
    val isSelected: Boolean = false,
    val text: MNString,
    val trailingIcon: Int? = null,
    val contentDescription: MNString? = null,
    val isDisabled: Boolean = false,
)
{
    // A bar of this colour along the chip's trailing edge.
    var colorBar: Color? = null

    // An outline chip with an image of the app's resources.
    constructor(size: ChipSize, text: MNString, icon: ImageResourceId) : this(size, ChipStyle.Outline, icon.id, text = text, contentDescription = icon.contentDescription)

    // An outline chip of an image at an address with an optional badge (drawn as its text alone).
    constructor(size: ChipSize, image: UrlImage?, text: MNString, icon: ImageResourceId? = null, startColor: Color? = null) :
        this(size, ChipStyle.Outline, icon?.id, text = text, contentDescription = icon?.contentDescription)
}

@Composable
fun ChipComponent(model: ChipModel, action: (() -> Any?)? = null, modifier: Modifier? = null)
{
    val shape = RoundedCornerShape(50)
    val clickable = if (action != null && !model.isDisabled) Modifier.clickable { action() } else Modifier
    Text(
        model.text.get(LocalContext.current),
        (modifier ?: Modifier).border(1.dp, MNTheme.colors.icon, shape).then(clickable)
            .padding(horizontal = (model.size.padding * 2).dp, vertical = model.size.padding.dp),
        color = MNTheme.colors.textPrimary,
    )
}

// The same, as callers that name the action onClick draw it.
@Composable
fun ChipComponent(model: ChipModel, onClick: () -> Unit) = ChipComponent(model, action = onClick)
