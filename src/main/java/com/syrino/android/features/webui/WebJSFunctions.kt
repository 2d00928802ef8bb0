package com.syrino.android.features.webui

import android.webkit.JavascriptInterface
import app.webui.WebFragmentConsumer
import app.webui.WebRefreshFunction
import callbacks.DispatchingConsumer
import com.syrino.android.features.webui.screens.WebFragment

/**
 * What the service's pages call in the app, as window.SyrinoApp. The calls arrive off the main
 * thread and run on it.
 */
class WebJSFunctions(private val fragment: WebFragment)
{
    // False once the page shows its paywall: the screen's own controls are hidden, so that the
    // member can't get around it.
    var contentVisible: Boolean = true
        set(value)
        {
            field = value
            fragment.showControls(value)
        }

    // visible is "true" while the page shows its paywall.
    @JavascriptInterface
    fun paywallVisible(visible: String) = onMain { DispatchingConsumer(this, 8).accept(visible) }

    // The page asks the app to load something again: 0 its space, 1 the branding, 2 the content,
    // 3 the member. callback names the page's function that then gets true or false.
    @JavascriptInterface
    fun refresh(kind: Int, callback: String) = onMain {
        WebRefreshFunction(fragment, kind).invoke({ answer(callback, true) }, { _: Any? -> answer(callback, false) })
    }

    // The page's own back control.
    @JavascriptInterface
    fun goBack() = onMain { WebFragmentConsumer(fragment, 0).accept(false) }

    private fun answer(callback: String, succeeded: Boolean)
    {
        if (callback.matches(CALLBACK_NAME)) fragment.webView.evaluateJavascript("$callback($succeeded)", null)
    }

    private fun onMain(block: () -> Unit)
    {
        fragment.webView.post(block)
    }

    companion object
    {
        const val NAME = "SyrinoApp"

        private val CALLBACK_NAME = Regex("[A-Za-z_$][A-Za-z0-9_$.]*")
    }
}
