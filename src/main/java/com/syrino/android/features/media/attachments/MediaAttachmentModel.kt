package com.syrino.android.features.media.attachments

import com.syrino.android.features.content.shared.data.DraftAsset
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The file attached to what the member is writing; null when none is.
 */
class MediaAttachmentModel : BaseComponentModel<Any?>()
{
    var attached: DraftAsset? = null
        private set

    fun setAttachment(asset: DraftAsset?)
    {
        attached = asset
    }
}
