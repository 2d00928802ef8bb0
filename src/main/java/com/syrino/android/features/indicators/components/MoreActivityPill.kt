package com.syrino.android.features.indicators.components

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.indicators.MorePillButtonContent
import com.syrino.android.app.theme.MNTheme

// The pill that tells of more activity further in a list: "VIEW MORE" on the inverted fill.
@Composable
fun MoreActivityPill(onClick: () -> Unit, modifier: Modifier = Modifier)
{
    Button(onClick = onClick, modifier = modifier, colors = ButtonDefaults.buttonColors(containerColor = MNTheme.colors.fillInverted)) {
        MorePillButtonContent()
    }
}
