package androidx.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

// Compose Material's Card (material-android 1.7.6 needs material-ripple 1.7.6, which is not
// served): a shape with its background and border around the content.
@Composable
fun Card(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4),
    backgroundColor: Color = Color.White,
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
)
{
    val bordered = if (border != null) modifier.border(border, shape) else modifier
    Box(bordered.clip(shape).background(backgroundColor, shape), propagateMinConstraints = true) { content() }
}
