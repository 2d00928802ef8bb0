package com.syrino.android.models.utils

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.Config
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import android.net.Uri
import com.syrino.android.app.navigation.deeplink.DeepLinkManager

object UrlUtil
{
    @JvmStatic
    fun replaceHttpWithHttps(url: String?): String? = url?.replaceFirst(Regex("^http://", RegexOption.IGNORE_CASE), "https://")

    // An address given without a scheme is a web address.
    @JvmStatic
    fun applyScheme(url: String): String = if (url.contains("://")) url else "https://$url"

    // A path on the server ("/..."), as a whole address; any other address stays.
    @JvmStatic
    fun fromServer(url: String): String = if (url.startsWith("/")) Config.getServerUrl().trimEnd('/') + url else url

    @JvmStatic
    fun isHttpLink(url: String): Boolean = url.startsWith("http://", true) || url.startsWith("https://", true)

    // Whether one of the app's routes opens the link.
    @JvmStatic
    fun isDeepLink(url: String): Boolean = DeepLinkManager.isRoutable(url)

    // Stands in a web page's address for the one-time sign-in token (MUAT) until one is had.
    const val MUAT_PLACEHOLDER = "__MUAT__"

    @JvmStatic
    fun fillPlaceholderMuat(url: String, muat: String): String = url.replace(MUAT_PLACEHOLDER, Uri.encode(muat))

    // Opens the link in the app when one of its routes or the server knows it, else in the browser.
    @JvmStatic
    // Opens the link in the app and tells the callback how it went.
    fun handleUrl(url: String?, launchInExternalBrowser: Boolean, launchInNewTask: Boolean, callback: MNConsumer<in DeepLinkResult>?)
    {
        url?.let { DeepLinkManager.handleLink(it, true, callback, launchInExternalBrowser) }
    }

    fun handleUrl(url: String?)
    {
        url?.let { DeepLinkManager.handleLink(it, true, true, true) }
    }
}
