package com.syrino.android.features.media.attachments.video

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A post's attached video (its area is not in the build: ComponentBinder2 binds its root only).
 */
class VideoAttachmentComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)
