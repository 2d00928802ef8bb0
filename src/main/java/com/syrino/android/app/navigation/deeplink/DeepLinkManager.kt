package com.syrino.android.app.navigation.deeplink

import android.net.Uri
import app.deeplink.handlers.DeepLinkEndpointConsumer
import app.deeplink.handlers.DeepLinkOrMuteConsumer
import app.deeplink.handlers.LinkDataConsumer
import app.deeplink.handlers.LinkNodeEntry
import app.dispatch2.ResultReportingAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.LinkData
import com.syrino.android.data.constants.DeepLinkState
import com.syrino.android.ui.dialogs.LoadingDialog
import java.lang.reflect.InvocationTargetException
import timber.log.Timber

/**
 * Handles the links given to the app, one at a time: finds the DeepLinkRouter function whose
 * @MNDeepLink template matches the link's path and calls it with the link's DeepLinkContext.
 */
object DeepLinkManager
{
    var state: DeepLinkState = DeepLinkState.READY
        private set

    // A link that needs a session, kept until the member has signed in.
    var deferredLink: String? = null
        private set

    // The context of the last link given to a route.
    var lastContext: DeepLinkContext? = null
        private set

    private class Route(val template: List<String>, val entry: LinkNodeEntry)

    private class Match(val route: Route, val fields: Map<String, String>, val wildcardPath: String)

    private val routes: List<Route> by lazy {
        DeepLinkRouter::class.java.declaredMethods.flatMap { method ->
            method.getAnnotationsByType(MNDeepLink::class.java).map {
                Route(it.path.split(DeepLinkRouter.PATH_SEPARATOR),
                      LinkNodeEntry(method, it.requiresUserSession, it.canPathSupportWebRedirect))
            }
        }
    }

    // The link's path: after the host of a web link, from the host of an app link.
    private fun pathOf(uri: Uri): List<String>
    {
        val path = if (uri.scheme.equals("https", true) || uri.scheme.equals("http", true)) uri.path.orEmpty()
                   else uri.host.orEmpty() + uri.path.orEmpty()
        return path.split(DeepLinkRouter.PATH_SEPARATOR).filter { it.isNotEmpty() }
    }

    private fun match(route: Route, path: List<String>): Match?
    {
        val fields = mutableMapOf<String, String>()
        route.template.forEachIndexed { i, part ->
            val segment = path.getOrNull(i)
            when
            {
                part == DeepLinkRouter.WILDCARD ->
                    return Match(route, fields, path.drop(i).joinToString(DeepLinkRouter.PATH_SEPARATOR))
                part.startsWith("{") -> fields[part.trim { it in DeepLinkRouter.FIELD_TRIM }] = segment ?: return null
                part.startsWith("(") -> segment?.let { fields[part.trim { it in DeepLinkRouter.FIELD_TRIM }] = it }
                !part.equals(segment, true) -> return null
            }
        }
        return if (path.size <= route.template.size) Match(route, fields, "") else null
    }

    // The most literal template wins, so ".../members/current_user" is not read as a member id.
    private fun find(uri: Uri): Match? = pathOf(uri).let { path ->
        routes.mapNotNull { match(it, path) }
                .maxByOrNull { m -> m.route.template.count { !it.startsWith("{") && !it.startsWith("(") && it != "*" } }
    }

    @JvmStatic
    fun isRoutable(link: String): Boolean = find(Uri.parse(link)) != null

    @JvmStatic
    fun handleLink(link: String, onResult: (DeepLinkResult) -> Unit) =
        handleLink(link, false, MNConsumer<DeepLinkResult> { onResult(it) }, false)

    @JvmStatic
    fun handleLink(link: String, showLoading: Boolean, showErrors: Boolean, launchBrowserOnFallback: Boolean) =
        handleLink(link, showLoading, DeepLinkOrMuteConsumer(showErrors, 0), launchBrowserOnFallback)

    // Opens what the link names and hands the outcome to callback. A link that names no route is
    // looked up on the server, which may know it under another address.
    @JvmStatic
    @JvmOverloads
    fun handleLink(link: String, showLoading: Boolean, callback: MNConsumer<in DeepLinkResult>?, launchBrowserOnFallback: Boolean = false)
    {
        Timber.d("Handling Deep Link: $link")
        val uri = Uri.parse(link)
        val match = find(uri)
        val onResult: (DeepLinkResult) -> Unit = { result ->
            if (showLoading) LoadingDialog.close()
            MNCallback.safeInvoke(callback, result)
        }
        if (showLoading) LoadingDialog.showDark()
        when
        {
            match == null ->
            {
                LaunchManager.setState(LaunchManager.State.FETCHING_LINK)
                NetworkPresenter.getLink(MBApplication.mainActivity, link,
                                         LinkDataConsumer(onResult, launchBrowserOnFallback, link),
                                         LinkDataConsumer(launchBrowserOnFallback, onResult, link))
            }
            match.route.entry.requireSession && !AppSession.isLoggedIn ->
            {
                Timber.d("Deep Link waits for a session: $link")
                if (showLoading) LoadingDialog.close()
                deferredLink = link
            }
            else ->
            {
                deferredLink = null
                val context = DeepLinkContext(link, match.fields, match.wildcardPath, DeepLinkContext.queryOf(uri),
                                              match.route.entry.canPathSupportWebRedirect, onResult)
                lastContext = context
                try
                {
                    match.route.entry.method.invoke(null, context)
                }
                catch (e: InvocationTargetException)
                {
                    Timber.e(e.targetException, "Deep Link route failed: $link")
                    context.signalError()
                }
            }
        }
    }

    // Asks the server for a link the member followed before the app could open it and opens it;
    // an error dialog tells of a failure, and callback hears the outcome.
    @JvmStatic
    fun fetchDeferredLink(callback: MNConsumer<Any>)
    {
        LoadingDialog.showDark()
        NetworkPresenter.getDeferredLink(MBApplication.mainActivity, MNConsumer<LinkData> { data ->
            if (data.link.isBlank()) ResultReportingAction(8, callback as MNConsumer<Any?>).run()
            else handleLink(data.link, true, DeepLinkEndpointConsumer(callback, true))
        }, DeepLinkEndpointConsumer(true, callback))
    }

    @JvmStatic
    fun clearDeferredLink()
    {
        deferredLink = null
    }

    @JvmStatic
    fun setDeepLinkState(state: DeepLinkState)
    {
        Timber.d("Deep Link State: ${this.state} --> $state")
        this.state = state
    }
}
