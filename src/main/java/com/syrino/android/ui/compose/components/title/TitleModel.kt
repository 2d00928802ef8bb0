package com.syrino.android.ui.compose.components.title

/**
 * A compose title bar's look: its title centred or not, and its colours.
 */
class TitleModel(val isCentered: Boolean, val colorStyle: ColorStyle)

// The title bar's colours: SEMANTIC draws it on the theme's surface.
enum class ColorStyle
{
    SEMANTIC
}
