package com.syrino.android.features.webui

import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

// Minimal (written by H1 for DispatchingConsumer 7; H7 owns the web screens).
/**
 * The app's WebChromeClient for its web screens.
 */
class MNWebChromeClient : WebChromeClient()
{
    companion object
    {
        // A page's request for the camera or microphone is granted only when the member allowed it.
        @JvmStatic
        fun handlePermissionResult(request: PermissionRequest, granted: Boolean)
        {
            if (granted) request.grant(request.resources) else request.deny()
        }
    }
}
