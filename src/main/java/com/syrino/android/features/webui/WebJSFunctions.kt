package com.syrino.android.features.webui

// Minimal (written by H1 for DispatchingConsumer 8; H7 owns the web screens).
/**
 * What a web screen's page can tell the app.
 */
class WebJSFunctions
{
    // False once the page shows a paywall over its content.
    var contentVisible: Boolean = true
}
