/*
 * Runs one WebView action chosen by mode: 0 goes back, 1 goes forward, 2 passes the current URL to
 * UrlUtil.handleUrl, and any other value reloads.
 */
package app.webui

import com.syrino.android.features.webui.screens.WebFragment
import com.syrino.android.models.utils.UrlUtil

class WebNavigationAction(
  val fragment: WebFragment,
  val mode: Int
) : () -> Unit {

  override fun invoke() {
    when (mode) {
      0 -> fragment.webView.goBack()
      1 -> fragment.webView.goForward()
      2 -> UrlUtil.handleUrl(fragment.webView.url)
      else -> fragment.webView.reload()
    }
  }
}
