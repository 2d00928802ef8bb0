package com.syrino.android.features.content.gifs.screens

import com.syrino.android.ui.fragments.MBFragment

/**
 * The popup in which the member picks a GIF; its arguments say where it was opened from.
 */
class GifPickerPopup : MBFragment()
{
    companion object
    {
        @JvmStatic
        fun create(draftKey: String, analyticsContext: String?) = GifPickerPopup().apply {
            arguments = android.os.Bundle().apply {
                putString("draft_key", draftKey)
                putString("analytics_context", analyticsContext)
            }
        }
    }
}
