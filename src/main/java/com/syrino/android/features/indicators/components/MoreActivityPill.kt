/*
 * Draws a clickable pill, clipped to a circle shape, whose content comes from
 * MorePillButtonContent.
 */
package com.syrino.android.features.indicators.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.indicators.MorePillButtonContent
import com.syrino.android.app.theme.MNTheme

// The pill that tells of more activity further in a list: "VIEW MORE" on the inverted fill.
@Composable
fun MoreActivityPill(onClick: () -> Unit, modifier: Modifier = Modifier)
{
    // Order matters here. Clip comes before background, so the fill stays inside the circle.
    // Clickable comes before padding, so the padding is part of the tap area.
    Row(modifier.clip(CircleShape).background(MNTheme.colors.fillInverted).clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        MorePillButtonContent()
    }
}
