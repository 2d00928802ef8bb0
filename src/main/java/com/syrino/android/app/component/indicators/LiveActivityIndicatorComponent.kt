/*
 * Lays out an on-air badge as a row on a red pill. LiveActivityIndicatorPreview only draws it,
 * with no arguments.
 */
package com.syrino.android.app.component.indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrino.android.R
import com.syrino.android.ui.compose.components.pulsar.Pulsar

// A red badge, its dot pulsing, telling that something is on air now.
@Composable
fun LiveActivityIndicator()
{
    // RoundedCornerShape(50) rounds by half, so the badge's ends are full half circles at any
    // height.
    Row(Modifier.background(Color.Red, RoundedCornerShape(50)).padding(horizontal = 6.dp, vertical = 1.dp), verticalAlignment = Alignment.CenterVertically) {
        Pulsar(Color.White, 10.dp)
        // The label comes from string resources, so it follows the device's language. The 4 dp
        // start padding keeps it apart from the dot.
        Text(stringResource(R.string.live_broadcast_on_air), Modifier.padding(start = 4.dp), color = Color.White, fontSize = 12.sp)
    }
}

@Composable
fun LiveActivityIndicatorPreview()
{
    LiveActivityIndicator()
}
