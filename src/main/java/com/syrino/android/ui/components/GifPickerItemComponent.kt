package com.syrino.android.ui.components

/**
 * One GIF of the picker; a tap picks it once it has loaded.
 */
class GifPickerItemComponent(val model: Any?)

class GifPickerItemModel
{
    var gifLoaded = false

    fun isGifLoaded(): Boolean = gifLoaded

    // The GIF was picked; nothing in this build listens.
    fun signalClick()
    {
    }
}
