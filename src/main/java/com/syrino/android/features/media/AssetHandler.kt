package com.syrino.android.features.media

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.syrino.android.data.json.AssetData
import com.syrino.android.contexts.MBApplication

/**
 * Gets stored files onto the device.
 */
object AssetHandler
{
    // Hands the file to the system's download manager, which fetches it into Downloads while the
    // member goes on; returns the download's id.
    @JvmStatic
    fun downloadFileInBackground(asset: AssetData): Long
    {
        val context = MBApplication.getMainContext()
        val uri = Uri.parse(asset.assetUrl)
        val request = DownloadManager.Request(uri)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment ?: "file-${asset.id}")
        return (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
