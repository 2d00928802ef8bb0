/*
 * Draws a count as white 12 sp text on a red pill, the same badge look as the live indicator but
 * text only.
 */
package com.syrino.android.app.component.indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrino.android.app.models.strings.MNString

// A red badge with a count of new activity.
@Composable
fun NumberActivityIndicator(count: MNString)
{
    // The MNString is read with the composition's context. Background comes before padding, so the
    // red fills the padded area too.
    Text(count.get(LocalContext.current), color = Color.White, fontSize = 12.sp,
         modifier = Modifier.background(Color.Red, RoundedCornerShape(50)).padding(horizontal = 6.dp, vertical = 1.dp))
}
