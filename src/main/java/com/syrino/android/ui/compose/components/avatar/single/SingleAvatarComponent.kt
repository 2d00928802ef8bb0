/*
 * Draws one avatar by hosting a platform ImageView inside Compose, with Coil loading the model's
 * image address into it and Compose modifiers giving it its size, semantics and round clip.
 */
package com.syrino.android.ui.compose.components.avatar.single

import android.widget.ImageView
import app.ui.lambdas.ComposeLambda
import app.ui.lambdas.DispatchingFunction
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import coil.load

/**
 * A round avatar of the style's size, its image loaded from the model's address; tests find it as "Avatar".
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SingleAvatarComponent(model: SingleAvatarModel, style: BasicSingleAvatarStyle, modifier: Modifier = Modifier)
{
    // The factory makes the ImageView once, with CENTER_CROP so an image of any aspect fills the
    // square. Update runs after creation and again when recomposed with a new model, which reloads
    // the address. The side comes from the style's size enum, for example MEDIUM gives 48.dp. The
    // unchecked casts turn DispatchingFunction and ComposeLambda into the lambda types that
    // semantics and composed take.
    AndroidView(
        factory = { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
        update = { view -> view.load(model.image.imageUrl) },
        modifier = modifier.size(style.size.size).semantics(properties = DispatchingFunction(17) as SemanticsPropertyReceiver.() -> Unit).composed(factory = ComposeLambda(CircleShape, 0) as @Composable Modifier.() -> Modifier),
    )
}
