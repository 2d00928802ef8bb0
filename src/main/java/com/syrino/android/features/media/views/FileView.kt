package com.syrino.android.features.media.views

import android.content.Context
import android.widget.TextView
import app.ui.callbacks.AttachmentClickListener
import com.syrino.android.app.callbacks.MNAction

/**
 * An attached file by its name; a tap opens it (AttachmentClickListener 0).
 */
class FileView(context: Context, name: String, open: MNAction) : TextView(context)
{
    init
    {
        text = name
        setOnClickListener(AttachmentClickListener(0, open))
    }
}
