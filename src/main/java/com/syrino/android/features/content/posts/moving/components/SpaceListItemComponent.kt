package com.syrino.android.features.content.posts.moving.components

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A space to move a post to (its area is not in the build: ComponentBinder2 binds its root only).
 */
class SpaceListItemComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)
