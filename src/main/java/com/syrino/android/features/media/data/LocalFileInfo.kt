package com.syrino.android.features.media.data

import android.net.Uri

/**
 * A file the member picked on the device: where it is read from and the name it is uploaded under.
 */
class LocalFileInfo(val mimeType: String, val uri: Uri, val name: String)
{
    val isImage: Boolean
        get() = mimeType.startsWith("image/")
}
