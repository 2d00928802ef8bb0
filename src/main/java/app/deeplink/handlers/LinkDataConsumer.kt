/*
 * Handles the reply to a link data request and reports a DeepLinkResult through the stored
 * callback. Both paths first set the LaunchManager state to READY. Depending on the fetched link
 * and the launchBrowserOnFallback flag, they then pass a returned deep link back to
 * DeepLinkManager, open the original url in the browser, or report failure.
 */
package app.deeplink.handlers

import app.profile.edit.DeepLinkResultCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.navigation.deeplink.LaunchManager
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.LinkData
import com.syrino.android.models.utils.UrlUtil
import java.io.Serializable
import timber.log.Timber

/**
 * Callers never pass the kind: the data constructor takes the callback first and sets kind 0,
 * while the error constructor takes the flag first and sets kind 1.
 */
class LinkDataConsumer private constructor(
        val kind: Int,
        val callback: (result: DeepLinkResult) -> Unit,
        val launchBrowserOnFallback: Boolean,
        val url: String?
) : MNConsumer<Any?>, Serializable {

    // Handles the fetched link data
    constructor(
            callback: (result: DeepLinkResult) -> Unit,
            launchBrowserOnFallback: Boolean,
            url: String?
    ) : this(0, callback, launchBrowserOnFallback, url)

    override fun acceptThrows(t: Any?) {
        when (kind) {
            0 -> {
                val linkData = t as LinkData
                LaunchManager.setState(LaunchManager.State.READY)

                val returnedLink = UrlUtil.applyScheme(linkData.link)
                // The scheme is applied before the check; only a link that then counts as a deep
                // link is passed to DeepLinkManager.handleLink, with the callback wrapped in
                // DeepLinkResultCallback kind 6.
                if (UrlUtil.isDeepLink(returnedLink)) {
                    Timber.d("Get deep link success, continuing deep link handling with " + returnedLink)
                    DeepLinkManager.handleLink(
                        returnedLink,
                        false,
                        DeepLinkResultCallback(callback, 6),
                        launchBrowserOnFallback
                    )
                } else if (launchBrowserOnFallback) {
                    Timber.d("Get deep link success but returned value is not expected, launching browser")
                    // On fallback the callback gets success before the browser opens the original
                    // url, not the returned link.
                    callback(DeepLinkResult.success())
                    AppUtil.launchBrowserExclusive(url)
                } else {
                    Timber.d("Get deep link success but returned value is not expected, handling failed")
                    callback(DeepLinkResult.unresolved())
                }
            }
            else -> {
                val error = t as CommandError
                LaunchManager.setState(LaunchManager.State.READY)

                // With browser fallback on, the error never reaches the callback, which is told
                // success instead.
                if (launchBrowserOnFallback) {
                    Timber.d("Get deep link error, launching browser")
                    callback(DeepLinkResult.success())
                    AppUtil.launchBrowserExclusive(url)
                } else {
                    Timber.d("Get deep link error, handling failed")
                    callback(DeepLinkResult.endpointError(error))
                }
            }
        }
    }

    // Handles a failed link data request
    constructor(
            launchBrowserOnMatchingLinkError: Boolean,
            callback: (result: DeepLinkResult) -> Unit,
            url: String
    ) : this(1, callback, launchBrowserOnMatchingLinkError, url)
}
