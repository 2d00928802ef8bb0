package com.syrino.android.app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.syrino.android.data.constants.FontWeights
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * The text styles of the app; what MNTheme provides when no theme of the network is given.
 */
class MNTypography(
    val titleLarge: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold),
    val titleMedium: TextStyle = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold),
    val titleSmall: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
    val bodyMedium: TextStyle = TextStyle(fontSize = 15.sp),
    val labelSmall: TextStyle = TextStyle(fontSize = 11.sp),
    val labelLarge: MNTextStyle = MNTextStyle(TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)),
    val heading4: MNTextStyle = MNTextStyle(TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold)),
)

/**
 * A style of the theme that callers take with another weight or alignment.
 */
class MNTextStyle(val style: TextStyle)
{
    fun copyWithWeight(weight: FontWeight): TextStyle = style.copy(fontWeight = weight)

    fun copyWithWeight(weight: FontWeights): TextStyle = copyWithWeight(weight.weight)

    fun copyWithAlignment(alignment: TextAlign): TextStyle = style.copy(textAlign = alignment)
}
