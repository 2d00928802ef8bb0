package com.syrino.android.app.navigation.deeplink

/**
 * Registers a DeepLinkRouter function for a link path. The path is a template: "{field}" stands
 * for a required segment, "(field)" for an optional one and "*" for the rest of the path.
 */
@JvmRepeatable(MNDeepLink.Container::class)
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class MNDeepLink(
        val path: String,
        val requiresUserSession: Boolean = true,
        val canPathSupportWebRedirect: Boolean = false)
{
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION)
    annotation class Container(vararg val value: MNDeepLink)
}
