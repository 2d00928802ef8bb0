package com.syrino.android.features.webui.screens

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import app.webui.WebFragmentConsumer
import app.webui.WebNavigationAction
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkManager
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.webui.MNWebChromeClient
import com.syrino.android.features.webui.WebJSFunctions
import com.syrino.android.features.webui.compose.BottomWebNavBar
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/**
 * A web page of the service shown in the app: the member is signed in to it with a MUAT, filled
 * into the page's address. Back goes back in the page's history before the screen closes.
 */
class WebFragment : MBFragment()
{
    // What the page is: its address with the MUAT placeholder, the network that signs in to it,
    // and what the page may ask the app to load again.
    class Payload(val targetUrl: String,
                  val networkId: Long,
                  val spaceContext: SpaceContext,
                  val contentContext: ContentContext) : Serializable

    // The space the page belongs to (the network's ID for the network's own pages).
    class SpaceContext(val spaceId: Long) : Serializable
    {
        fun refresh(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<in CommandError>) =
            OwnableSpace.refresh(handler, spaceId, { MNCallback.safeInvoke(onSuccess) }, onError)
    }

    // The posts that the page may have added or changed: the network's feed.
    class ContentContext(val networkId: Long) : Serializable
    {
        fun refresh(handler: SubscriptionHandler?, onSuccess: MNAction, onError: MNConsumer<in CommandError>) =
            NetworkPresenter.getFeed(handler, networkId, { MNCallback.safeInvoke(onSuccess) }, onError)
    }

    lateinit var webView: WebView
        private set

    private lateinit var titleView: TextView

    private lateinit var controls: View

    // Set when the page asks to be left: back then closes the screen whatever its history.
    var isExitRequested = false

    // Set once a link of the page has opened a screen of the app; the page loads again on return.
    var shouldReloadOnResume = false

    val payload: Payload
        get() = requireArguments().getSerializable(ARG_PAYLOAD) as Payload

    // Whoever opened the screen hears whether its page loaded, once.
    private var onSuccess: MNConsumer<in WebFragment>? = null
    private var onError: MNConsumer<in CommandError>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_web, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        titleView = ViewCompat.requireViewById(view, R.id.web_title)
        controls = ViewCompat.requireViewById(view, R.id.web_controls)
        webView = ViewCompat.requireViewById(view, R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = MNWebChromeClient()
        webView.webViewClient = object : WebViewClient()
        {
            // Links of the app's own open its screens; the rest load in the page.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean
            {
                val url = request.url.toString()
                if (!UrlUtil.isDeepLink(url)) return false
                DeepLinkManager.handleLink(url, true, WebFragmentConsumer(this@WebFragment, 1))
                return true
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) = showPath(url)
        }
        webView.addJavascriptInterface(WebJSFunctions(this), WebJSFunctions.NAME)
        (controls as ComposeView).setContent { BottomWebNavBar { mode -> WebNavigationAction(this, mode).invoke() } }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isExitRequested) FragmentNavigator.handleBackPressed()
            else WebFragmentConsumer(this@WebFragment, 2).accept(false)
        }
        showPath(payload.targetUrl)
        // A MUAT signs in once, so each load of the screen asks for a new one.
        NetworkPresenter.createMuat(this, payload.networkId, WebFragmentConsumer(this, 3), WebFragmentConsumer(this, 4))
    }

    override fun onResume()
    {
        super.onResume()
        if (shouldReloadOnResume)
        {
            shouldReloadOnResume = false
            webView.reload()
        }
    }

    // Loads the page, its MUAT filled in.
    fun loadUrl(url: String)
    {
        webView.loadUrl(url)
        showPath(url)
        MNCallback.safeInvoke(onSuccess, this)
        onSuccess = null
        onError = null
    }

    fun onNavigatedBack() = showPath(webView.url)

    // The page's controls are hidden while it shows its paywall.
    fun showControls(shown: Boolean)
    {
        controls.visibility = if (shown) View.VISIBLE else View.GONE
    }

    private fun showPath(url: String?)
    {
        titleView.text = Uri.parse(url.orEmpty()).path
    }

    companion object
    {
        private const val ARG_PAYLOAD = "payload"

        @JvmStatic
        fun create(payload: Payload, onSuccess: MNConsumer<in WebFragment>?, onError: MNConsumer<in CommandError>?) =
            WebFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_PAYLOAD, payload) }
                this.onSuccess = onSuccess
                this.onError = onError
            }

        // The page could not be had: the member is told, whoever opened the screen hears of it,
        // and a screen that shows no page yet closes.
        @JvmStatic
        fun handleLaunchFailure(fragment: WebFragment)
        {
            val error = CommandError.genericClientError(fragment.getString(R.string.web_launch_failed))
            MNCallback.safeInvoke(fragment.onError, error)
            fragment.onSuccess = null
            fragment.onError = null
            DialogUtil.showError(error)
            if (fragment.webView.url == null && FragmentNavigator.getCurrentFragmentNonDialog() === fragment)
            {
                FragmentNavigator.handleBackPressed()
            }
        }
    }
}
