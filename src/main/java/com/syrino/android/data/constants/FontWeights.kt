package com.syrino.android.data.constants

import androidx.compose.ui.text.font.FontWeight

/**
 * The font weights the app's texts use; each name is also its font file's.
 */
enum class FontWeights(val weight: FontWeight)
{
    Regular(FontWeight.Normal)
}
