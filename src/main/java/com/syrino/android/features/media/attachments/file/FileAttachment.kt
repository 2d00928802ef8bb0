package com.syrino.android.features.media.attachments.file

import com.syrino.android.data.json.AssetData
import java.io.Serializable

/**
 * A file attached to a post: its name and where it is stored.
 */
class FileAttachment(val id: Long, val name: String, val url: String) : Serializable
{
    companion object
    {
        // The stored file, as a download takes it.
        @JvmStatic
        fun asAssetData(attachment: FileAttachment): AssetData = AssetData().apply {
            id = attachment.id
            assetUrl = attachment.url
        }
    }
}
