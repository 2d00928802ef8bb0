package com.syrino.android.ui.components

import android.webkit.CookieManager
import android.webkit.WebStorage

/**
 * Web content shown in the app.
 */
class HtmlComponent
{
    companion object
    {
        // Signs the member out of web content: cookies and web storage are removed.
        @JvmStatic
        fun clearCacheAndCookies()
        {
            CookieManager.getInstance().removeAllCookies(null)
            WebStorage.getInstance().deleteAllData()
        }
    }
}
