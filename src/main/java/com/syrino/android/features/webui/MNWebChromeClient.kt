/*
 * Answers a web page's camera or microphone request with a dialog on the main activity. Each
 * button passes true or false to DispatchingConsumer case 7. handlePermissionResult turns such an
 * answer into a grant of every resource the request named, or a denial.
 */
package com.syrino.android.features.webui

import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import androidx.appcompat.app.AlertDialog
import callbacks.DispatchingConsumer
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication

/**
 * Lets a service's page use the camera or microphone when the member allows it.
 */
class MNWebChromeClient : WebChromeClient()
{
    override fun onPermissionRequest(request: PermissionRequest)
    {
        // The dialog is not cancelable, so a back press or a tap outside can't close it and leave
        // the request unanswered.
        AlertDialog.Builder(MBApplication.mainActivity)
            .setMessage(R.string.web_permission_request)
            .setPositiveButton(R.string.web_permission_allow) { _, _ -> DispatchingConsumer(request, 7).accept(true) }
            .setNegativeButton(R.string.web_permission_deny) { _, _ -> DispatchingConsumer(request, 7).accept(false) }
            .setCancelable(false)
            .show()
    }

    companion object
    {
        @JvmStatic
        fun handlePermissionResult(request: PermissionRequest, granted: Boolean)
        {
            if (granted) request.grant(request.resources) else request.deny()
        }
    }
}
