package drawing

import android.graphics.Picture
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas

/**
 * Draws the content into picture (width x height) and then the picture on screen; kind names the
 * caller.
 */
class RecordingDrawBlock(private val width: Int, private val height: Int, val kind: Int, private val picture: Picture) :
    (ContentDrawScope) -> Unit
{
    override fun invoke(scope: ContentDrawScope)
    {
        val canvas = Canvas(picture.beginRecording(width, height))
        scope.draw(scope, scope.layoutDirection, canvas, scope.size) { scope.drawContent() }
        picture.endRecording()
        scope.drawIntoCanvas { it.nativeCanvas.drawPicture(picture) }
    }
}
