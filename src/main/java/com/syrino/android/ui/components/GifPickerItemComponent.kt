package com.syrino.android.ui.components

import android.view.View
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * One GIF of the GIF picker; a tap picks it once it has loaded (ClickDispatcher 18).
 */
class GifPickerItemComponent(model: BaseComponentModel<Any?>) : BaseComponent<BaseComponentModel<Any?>, View>(model)

class GifPickerItemModel : BaseComponentModel<Any?>()
{
    var gifLoaded = false

    fun isGifLoaded(): Boolean = gifLoaded

    // Told when the GIF is picked.
    var clickHandler: MNAction? = null

    fun signalClick() = MNCallback.safeInvoke(clickHandler)
}
