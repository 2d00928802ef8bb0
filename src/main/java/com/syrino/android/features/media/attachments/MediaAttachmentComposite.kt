package com.syrino.android.features.media.attachments

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A post's media attachment, of whatever kind.
 */
class MediaAttachmentComposite(model: MediaAttachmentCompositeModel) : BaseComponent<MediaAttachmentCompositeModel, View>(model)
