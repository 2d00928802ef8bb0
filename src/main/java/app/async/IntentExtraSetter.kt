/*
 * Callback that writes its argument into an Intent, picking the action by caseIndex: indices 0 to
 * 2 store a String extra, and every other index handles a DeepLinkResult, showing its error on
 * failure before clearing the link.
 */
package app.async

import android.content.Intent

import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.extensions.IntentUtil
import com.syrino.android.ui.utils.DialogUtil

class IntentExtraSetter(val caseIndex: Int, val intent: Intent) : Function1<Any?, Unit> {
  override fun invoke(param: Any?) {
    when (caseIndex) {
      0 -> intent.putExtra("title", param as String)
      1 -> intent.putExtra("description", param as String)
      2 -> intent.putExtra("eventLocation", param as String)
      else -> {
        val result = param as DeepLinkResult
        if (!result.isSuccess) {
          DialogUtil.showError(result.originalError)
        }

        // Clear the handled deep link from the intent
        intent.data = null
        IntentUtil.removeMNSourceExtra(intent)
      }
    }
  }
}
