/*
 * Shows a remote image in Compose by hosting an ImageView that Coil fills from the model's
 * address.
 */
package com.syrino.android.ui.compose.components.image

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import coil.load

/**
 * An image loaded from the model's address, filling its bounds.
 */
@Composable
fun ImageComponent(model: ImageModel, modifier: Modifier = Modifier)
{
    // The view is made once. Update loads the address again when recomposed with a new model, and
    // CENTER_CROP crops the longer side to fit.
    AndroidView(
        factory = { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
        update = { view -> view.load(model.imageUrl) },
        modifier = modifier,
    )
}
