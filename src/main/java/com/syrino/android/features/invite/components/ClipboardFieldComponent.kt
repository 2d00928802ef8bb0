package com.syrino.android.features.invite.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.todo.base.BaseComponentModel

/**
 * A field holding a text that can be copied (a referral link): it shows the text, and a tap copies
 * it to the clipboard.
 */
class ClipboardFieldComponent(val model: ClipboardFieldModel)
{
    class ClipboardFieldModel : BaseComponentModel<Any?>()
    {
        var textToCopy: String = ""
    }

    // Draws the model on view, again each time the model is marked dirty.
    fun bind(view: TextView): ClipboardFieldComponent
    {
        model.addOnDirtyHandler(MNAction { view.text = model.textToCopy })
        view.setOnClickListener {
            (view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(model.textToCopy, model.textToCopy))
            ToastUtil.showDefault(R.string.invite_link_copied)
        }
        return this
    }
}
