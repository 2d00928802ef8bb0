package com.syrino.android.features.live.components

import com.syrino.android.ui.components.todo.base.BaseComponentModel

// Which live room the gallery shows.
class GlobalLiveGalleryModel : BaseComponentModel<Any?>()
{
    var position: Int = 0
}
