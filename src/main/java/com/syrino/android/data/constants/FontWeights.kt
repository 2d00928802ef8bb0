package com.syrino.android.data.constants

import androidx.compose.ui.text.font.FontWeight

/**
 * The font weights the app's texts use.
 */
object FontWeights
{
    val Regular = FontWeight.Normal
}
