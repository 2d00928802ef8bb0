package com.syrino.android.ui.compose.components.embeddedlinks

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import coil.compose.AsyncImage
import com.syrino.android.app.theme.MNTheme

// An embedded link's preview image, with rounded corners when rounded (nothing in this build
// embeds links in Compose; app.screens.ScreenContentLambda 2 is its restart).
@Composable
fun EmbeddedLinkScope.Thumbnail(imageUrl: String, rounded: Boolean = false)
{
    val modifier = Modifier.fillMaxWidth()
    AsyncImage(model = imageUrl, contentDescription = null,
        modifier = if (rounded) modifier.clip(RoundedCornerShape(MNTheme.spaces.spacing100)) else modifier)
}
