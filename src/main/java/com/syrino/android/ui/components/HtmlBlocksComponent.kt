package com.syrino.android.ui.components

import android.view.View
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * HTML blocks cut short with a "see more" that calls the callback (its area is not in the build:
 * ComponentBinder2 binds its root only).
 */
class HtmlBlocksComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)
{
    var seeMoreCallback: MNConsumer<HtmlBlocksComponent>? = null
}
