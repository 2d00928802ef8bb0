package com.syrino.android.features.media.data

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.net.URLConnection

/**
 * A file the member picked on the device: where it is read from and the name it is uploaded under.
 */
class LocalFileInfo(val mimeType: String, val uri: Uri, val name: String)
{
    val isImage: Boolean
        get() = mimeType.startsWith("image/")

    companion object
    {
        // A file picked on the device: its name and type from its provider, or from its name.
        fun from(context: Context, uri: Uri): LocalFileInfo
        {
            val resolver = context.contentResolver
            val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment.orEmpty()
            return LocalFileInfo(resolver.getType(uri) ?: URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream", uri, name)
        }
    }
}
