package com.syrino.android.features.webui

/**
 * Opens the page that a WebUiNavigator names in the web screen.
 */
object WebUiLauncher
{
    @JvmStatic
    fun show(navigator: WebUiNavigator) = navigator.show()
}
