package com.syrino.android.features.content.gifs.screens

import com.syrino.android.ui.fragments.MBFragment

/**
 * The popup in which the member picks a GIF; its arguments say where it was opened from.
 */
class GifPickerPopup : MBFragment()
