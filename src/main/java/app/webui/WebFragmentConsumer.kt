/*
 * One serializable callback class serves several WebFragment flows, with its behaviour chosen by
 * the mode fixed at construction. Modes 0 and 2 handle back presses the page left unhandled. They
 * step back through the WebView history when possible and otherwise hand the back press to
 * FragmentNavigator. Mode 1 handles a deep-link result, and mode 3 loads the target URL with a
 * token filled in. Any other mode aborts the launch after an authorization error.
 */
package app.webui

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.models.utils.UrlUtil

import java.io.Serializable

import timber.log.Timber

class WebFragmentConsumer(
  val fragment: WebFragment,
  val mode: Int
) : MNConsumer<Any?>, Serializable {

  /**
   * The type of value depends on mode. Modes 0 and 2 take a Boolean, 1 a DeepLinkResult, 3 a
   * token String, and others a CommandError; a mismatch throws ClassCastException.
   */
  override fun acceptThrows(value: Any?) {
    when (mode) {
      0 -> {
        val isHandled = value as Boolean
        // True means the page already handled the back press, so this mode then does nothing.
        if (!isHandled) {
          if (fragment.webView.canGoBack()) {
            Timber.d("Going back to previous WebUI screen")
            fragment.webView.goBack()
          } else {
            Timber.d("No WebUI screen to go back too, invoking handleBackPressed()")
            FragmentNavigator.handleBackPressed()
          }
        }
      }

      1 -> {
        val result = value as DeepLinkResult
        if (!result.isSuccess) {
          Timber.d("Failed to handle the deep link: ${result.originalError}")
          WebFragment.handleLaunchFailure(fragment)
          return
        }

        // This is reached only on success, and it marks the fragment to reload when it resumes.
        fragment.shouldReloadOnResume = true
      }

      2 -> {
        val isHandled = value as Boolean
        if (!isHandled) {
          if (fragment.webView.canGoBack()) {
            Timber.d("Navigating Web UI Back...")
            fragment.webView.goBack()
            fragment.onNavigatedBack()
          } else {
            Timber.d("Popping Web UI...")
            FragmentNavigator.handleBackPressed()
          }
        } else {
          // Unlike mode 0, this mode notifies the fragment even when the page handled the back
          // press itself.
          fragment.onNavigatedBack()
        }
      }

      3 -> {
        val token = value as String
        // The token fills a placeholder in the payload's targetUrl before the page loads.
        val url = UrlUtil.fillPlaceholderMuat(fragment.payload.targetUrl, token)
        fragment.loadUrl(url)
      }

      else -> {
        val error = value as CommandError
        Timber.d("Aborting Web UI Launch: Authorization Failure: ${error.message}")
        WebFragment.handleLaunchFailure(fragment)
      }
    }
  }
}
