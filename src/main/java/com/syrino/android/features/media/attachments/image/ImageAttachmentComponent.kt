package com.syrino.android.features.media.attachments.image

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A post's attached image.
 */
class ImageAttachmentComponent(model: ImageAttachmentModel) : BaseComponent<ImageAttachmentModel, View>(model)
