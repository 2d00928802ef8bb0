/*
 * Shows short messages to the member. Every show overload except showStyle resolves its text
 * against the main context and ends in one short toast, so the default, neutral, success and error
 * variants look the same. showStyle instead adds a tappable bar over the main activity's content.
 * dismissToast cancels only the last toast that was made.
 */
package com.syrino.android.models.utils

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication

class ToastUtil
{
    companion object
    {
        // The toast shown last.
        private var current: Toast? = null

        // The new toast is stored in current before it shows, so dismissToast reaches only the
        // latest one; earlier toasts are no longer held.
        private fun show(text: CharSequence) = Toast.makeText(MBApplication.getMainContext(), text, Toast.LENGTH_SHORT).also { current = it }.show()

        @JvmStatic
        fun showDefault(@StringRes text: Int) = show(MBApplication.getMainContext().getText(text))

        @JvmStatic
        fun showDefault(text: MNString) = show(text.get(MBApplication.getMainContext()))

        @JvmStatic
        fun showDefault(text: String) = show(text)

        @JvmStatic
        fun showNeutral(@StringRes text: Int) = show(MBApplication.getMainContext().getText(text))

        @JvmStatic
        fun showNeutral(text: MNString) = show(text.get(MBApplication.getMainContext()))

        @JvmStatic
        fun showSuccess(@StringRes text: Int) = show(MBApplication.getMainContext().getText(text))

        @JvmStatic
        fun showSuccess(text: MNString) = show(text.get(MBApplication.getMainContext()))

        @JvmStatic
        fun showError(@StringRes text: Int) = show(MBApplication.getMainContext().getText(text))

        @JvmStatic
        fun showError(text: MNString) = show(text.get(MBApplication.getMainContext()))

        @JvmStatic
        fun showError(error: CommandError) = show(error.message)

        // A bar at the bottom of the screen in the style's colours ("error" red), which goes after
        // a few seconds; a tap closes it and runs onClick.
        @JvmStatic
        fun showStyle(text: MNString, style: String, onClick: MNAction?)
        {
            // Without a content frame the call returns at once, and onClick never runs.
            val content = MBApplication.mainActivity.findViewById<FrameLayout>(android.R.id.content) ?: return
            val bar = TextView(content.context)
            bar.text = text.text
            // These padding values are pixels, not dp, so the bar's size changes with screen
            // density.
            bar.setPadding(48, 32, 48, 32)
            bar.setTextColor(Color.WHITE)
            bar.setBackgroundColor(if (style == "error") Color.rgb(176, 0, 32) else Color.DKGRAY)
            // The bar is removed before onClick runs, and the nullable action is passed to
            // safeInvoke as it is.
            bar.setOnClickListener { content.removeView(bar); MNCallback.safeInvoke(onClick) }
            content.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            // After 3500 ms the bar is removed; if a tap already removed it, removeView finds no
            // such child and does nothing.
            bar.postDelayed({ content.removeView(bar) }, 3500)
        }

        // A toast of the text (its colours and tap are not drawn here; not reached in this build).
        @JvmStatic
        fun showCustom(text: String, textColor: Int, backgroundColor: Int, onClick: () -> Unit) = show(text)

        @JvmStatic
        fun dismissToast() = current?.cancel()
    }
}
