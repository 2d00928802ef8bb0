package com.syrino.android.models.utils

object UrlUtil
{
    @JvmStatic
    fun replaceHttpWithHttps(url: String?): String? = url?.replaceFirst(Regex("^http://", RegexOption.IGNORE_CASE), "https://")
}
