package com.syrino.android.features.detail.comments.components

import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * Loads more comments (not reached in this build).
 */
class CommentPagerComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, Any>(model)
