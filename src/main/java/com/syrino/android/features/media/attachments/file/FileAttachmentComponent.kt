package com.syrino.android.features.media.attachments.file

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * A post's attached file.
 */
class FileAttachmentComponent(model: FileAttachmentModel) : BaseComponent<FileAttachmentModel, View>(model)
