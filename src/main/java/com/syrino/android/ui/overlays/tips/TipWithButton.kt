package com.syrino.android.ui.overlays.tips

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.MultiActionClickListener
import com.syrino.android.app.callbacks.MNAction

/**
 * A tip laid over a screen with one button; the button closes the tip and runs its action (case 15
 * of MultiActionClickListener).
 */
class TipWithButton(context: Context, message: CharSequence, buttonText: CharSequence, action: MNAction?)
{
    // What the tip was shown with (where its arrow points).
    var arguments: Bundle? = null

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getArgumentSafe(key: String, fallback: T): T = arguments?.get(key) as T? ?: fallback

    val view = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(TextView(context).apply { text = message })
        addView(Button(context).apply {
            text = buttonText
            setOnClickListener(MultiActionClickListener(this@TipWithButton, action, 15))
        })
    }

    fun dismiss()
    {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
