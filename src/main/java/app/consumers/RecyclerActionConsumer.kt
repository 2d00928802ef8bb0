/*
 * Reacts to a recycler event with the action fixed at construction. Action 1 hides the keyboard
 * for the recycler's root view, and every other code stops the pull-to-refresh indicator.
 */
package app.consumers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.ui.components.recycler.RecyclerComponent
import java.io.Serializable

class RecyclerActionConsumer(val recycler: RecyclerComponent, val action: Int) : MNConsumer<Any>, Serializable {
    override fun acceptThrows(error: Any?) {
        when (action) {
            HIDE_KEYBOARD -> {
                AppUtil.hideKeyboard(recycler.rootView)
            }
            else -> {
                // A failed load ends the pull-to-refresh state
                recycler.toggleRecyclerRefreshing(false)
            }
        }
    }

    companion object {
        /**
         * Only 1 hides the keyboard, so a code such as 0 or 2 takes the refresh branch.
         */
        val HIDE_KEYBOARD = 1
    }
}
