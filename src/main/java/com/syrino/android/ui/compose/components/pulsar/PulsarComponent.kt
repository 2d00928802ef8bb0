/*
 * Draws a pulsing dot. An infinite transition drives one float that scales and fades a translucent
 * halo behind a solid inner dot half its size.
 */
package com.syrino.android.ui.compose.components.pulsar

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

/**
 * A dot of the colour with a ring of it that swells and fades over and over: something is
 * happening now.
 */
@Composable
fun Pulsar(color: Color, size: Dp, modifier: Modifier = Modifier)
{
    // pulse goes from 0.5 to 1 over 1000 ms, then jumps back to 0.5, because the repeat mode is
    // Restart, not Reverse.
    val pulse by rememberInfiniteTransition("pulsar").animateFloat(0.5f, 1f, infiniteRepeatable(tween(1000), RepeatMode.Restart), "pulse")
    Box(modifier.size(size), contentAlignment = Alignment.Center) {
        // Alpha is 1.5 minus pulse. At 0.5 the halo is half-sized with alpha 1, and at 1 it is
        // full-sized with alpha 0.5, applied on top of the colour's own 0.4 alpha.
        Box(Modifier.size(size).scale(pulse).alpha(1.5f - pulse).background(color.copy(alpha = 0.4f), CircleShape))
        // The inner dot is drawn last, so it sits over the halo and does not animate.
        Box(Modifier.size(size / 2).background(color, CircleShape))
    }
}

@Composable
fun PulsarPreview()
{
    // Drawn at 24 dp and tagged "Pulsar" so tests can find it.
    Pulsar(MNTheme.colors.primary, 24.dp, Modifier.testTag("Pulsar"))
}
