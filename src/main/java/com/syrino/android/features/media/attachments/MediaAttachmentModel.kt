package com.syrino.android.features.media.attachments

import com.syrino.android.data.json.AssetData
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The file attached to what the member is writing; null when none is.
 */
class MediaAttachmentModel : BaseComponentModel<Any?>()
{
    var attached: AssetData? = null
        private set

    fun setAttachment(asset: AssetData?)
    {
        attached = asset
    }
}
