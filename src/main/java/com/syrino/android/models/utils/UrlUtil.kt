package com.syrino.android.models.utils

import com.syrino.android.app.navigation.deeplink.DeepLinkManager

object UrlUtil
{
    @JvmStatic
    fun replaceHttpWithHttps(url: String?): String? = url?.replaceFirst(Regex("^http://", RegexOption.IGNORE_CASE), "https://")

    // An address given without a scheme is a web address.
    @JvmStatic
    fun applyScheme(url: String): String = if (url.contains("://")) url else "https://$url"

    // Whether one of the app's routes opens the link.
    @JvmStatic
    fun isDeepLink(url: String): Boolean = DeepLinkManager.isRoutable(url)

    // Opens the link in the app when the app (or the server) knows it, else in the browser.
    @JvmStatic
    fun handleUrl(url: String)
    {
        DeepLinkManager.handleLink(url, true, true, true)
    }
}
