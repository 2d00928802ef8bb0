/*
 * Shows one image from a URL in a plain dialog over the main activity; the constructor is private,
 * so instances come only from createUsingUrl.
 */
package com.syrino.android.ui.dialogs

import android.app.Dialog
import android.widget.ImageView
import coil.load
import com.syrino.android.contexts.MBApplication

/**
 * An image shown large, on its own.
 */
class ViewImageDialog private constructor(url: String) : Dialog(MBApplication.mainActivity)
{
    init
    {
        setContentView(ImageView(context).apply { load(url) })
    }

    companion object
    {
        @JvmStatic
        fun createUsingUrl(url: String): ViewImageDialog = ViewImageDialog(url)
    }
}
