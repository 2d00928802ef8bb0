package com.syrino.android.features.media.data

/**
 * A file the member picked on the device.
 */
class LocalFileInfo(val mimeType: String)
{
    val isImage: Boolean
        get() = mimeType.startsWith("image/")
}
