package capture

import android.graphics.Picture

/**
 * Holds the picture a composable's drawing was last recorded into.
 */
class PictureCapture
{
    var picture: Picture? = null
}
