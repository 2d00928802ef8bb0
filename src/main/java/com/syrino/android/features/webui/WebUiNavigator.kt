package com.syrino.android.features.webui

import android.net.Uri
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.managers.Config
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.feed.models.ArticleCard
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.models.utils.UrlUtil

/**
 * Opens the service's web pages, which the app has no screens of, for the current network or one
 * of its spaces, in the web screen; the page signs the member in with a MUAT.
 */
class WebUiNavigator private constructor(private val basePath: String, private val spaceId: Long, private val isNetwork: Boolean)
{
    private var path = basePath
    private var queryParameters: Map<String, String> = emptyMap()

    fun welcomeChecklist(): WebUiNavigator = apply { path = "$basePath/welcome_checklist" }

    // A settings page: the network's are under admin, a space's under settings; settingsPath is
    // the rest of the page's path, empty for the first page.
    fun settingsPath(settingsPath: String): WebUiNavigator = apply {
        path = listOf(basePath, if (isNetwork) "admin" else "settings", settingsPath.trim('/')).filter { it.isNotEmpty() }.joinToString("/")
    }

    fun createArticle(): WebUiNavigator = apply { path = "$basePath/articles/new" }

    fun createEvent(): WebUiNavigator = apply { path = "$basePath/events/new" }

    fun editArticle(postId: Long): WebUiNavigator = apply { path = "$basePath/articles/$postId/edit" }

    fun editArticle(article: ArticleCard): WebUiNavigator = editArticle(article.id)

    fun editEvent(event: EventCard): WebUiNavigator = apply { path = "$basePath/events/${event.id}/edit" }

    // A page of the service given by its address (the title is the screen's).
    fun custom(title: String, url: String): WebUiNavigator = apply { path = Uri.parse(url).encodedPath.orEmpty().trimStart('/') }

    // Handed on to the page in its address.
    fun withQueryParameters(parameters: Map<String, String>): WebUiNavigator = apply { queryParameters = parameters }

    fun show() = show(null, null)

    // onSuccess gets the screen once its page loads with the member signed in; onError hears when
    // no sign-in could be had for it.
    fun show(onSuccess: MNConsumer<in WebFragment>?, onError: MNConsumer<in CommandError>?)
    {
        val uri = Uri.parse(Config.getServerUrl()).buildUpon().appendEncodedPath(path)
        queryParameters.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
        uri.appendQueryParameter("muat", UrlUtil.MUAT_PLACEHOLDER)
        val payload = WebFragment.Payload(uri.build().toString(),
                                          AppSession.currentNetwork.id,
                                          WebFragment.SpaceContext(spaceId),
                                          WebFragment.ContentContext(AppSession.currentNetwork.id))
        WebFragment.create(payload, onSuccess, onError).show()
    }

    companion object
    {
        @JvmStatic
        fun inNetwork(): WebUiNavigator = AppSession.currentNetwork.let { WebUiNavigator("networks/${it.id}", it.id, true) }

        // The network itself stands for its own pages.
        @JvmStatic
        fun inSpace(space: OwnableSpace): WebUiNavigator =
            if (space is Network) inNetwork()
            else WebUiNavigator("networks/${AppSession.currentNetwork.id}/spaces/${space.id}", space.id, false)
    }
}
