package com.syrino.android.features.media.attachments.image

import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * The state of a post's attached image.
 */
class ImageAttachmentModel : BaseComponentModel<Any?>()
