package com.syrino.android.features.webui

import android.content.Intent
import android.net.Uri
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.contexts.MBApplication

/**
 * Opens the service's web pages, which the app has no screens of, for the current network.
 */
class WebUiNavigator private constructor(private val path: String)
{
    fun welcomeChecklist(): WebUiNavigator = WebUiNavigator("$path/welcome_checklist")

    // The pages are served at the service's address, so the browser opens them there.
    fun show()
    {
        val uri = Uri.parse(Config.getServerUrl()).buildUpon().appendEncodedPath(path).build()
        MBApplication.mainActivity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    companion object
    {
        @JvmStatic
        fun inNetwork(): WebUiNavigator = WebUiNavigator("networks/${AppSession.currentNetwork.id}")
    }
}
