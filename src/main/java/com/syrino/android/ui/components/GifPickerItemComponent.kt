package com.syrino.android.ui.components

import android.view.View
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * One GIF of the GIF picker; a tap picks it once it has loaded (its area is not in the build:
 * ComponentBinder2 binds its root only).
 */
class GifPickerItemComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)

class GifPickerItemModel : BaseComponentModel<Any?>()
{
    var gifLoaded = false

    fun isGifLoaded(): Boolean = gifLoaded

    // The GIF was picked; nothing in this build listens.
    fun signalClick()
    {
    }
}
