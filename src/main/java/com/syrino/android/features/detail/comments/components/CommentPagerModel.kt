package com.syrino.android.features.detail.comments.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

// The state of a comment pager: busy while a page loads.
class CommentPagerModel : BaseComponentModel<Any?>()
