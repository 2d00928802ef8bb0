/*
 * Branches on kind to decide what happens to a callback result around running the wrapped
 * MNAction. Kinds 0, 3, 4, 6 and 7 read the value as a CommandError and show it in a dialog or
 * toast. Kind 5 logs a warning and invokes the action through MNCallback.safeInvoke. Kind 11
 * stores saved post ids on the current user. The other kinds only cast the value or ignore it,
 * then run the action. Each value is cast for its kind, so a mismatched value throws before the
 * action runs.
 */
package app.navigation.landing

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.CommentData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.json.SavedPostsData
import com.syrino.android.data.models.User
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

// Runs the wrapped action once a result arrives; some kinds show or log the error first.
class ResultActionConsumer(
    val kind: Int,
    val action: MNAction
) : MNConsumer<Any>, Serializable {

    override fun acceptThrows(value: Any) {
        when (kind) {
            0 -> {
                // Kind 0 shows the error dialog before the action. Kinds 4, 6 and 7 run the action
                // first, so their dialog appears after the action's effects.
                val commandError = value as CommandError
                DialogUtil.showError(commandError)
                action.run()
            }
            1 -> {
                value as ButtonModel
                action.run()
            }
            2 -> {
                value as ButtonModel
                action.run()
            }
            3 -> {
                val commandError = value as CommandError
                Timber.e(commandError)
                // A 422 status gets the full error dialog, and any other status only gets a toast
                // with a fixed string resource. The action runs in both cases.
                if (commandError.isStatus(422)) {
                    DialogUtil.showError(commandError)
                } else {
                    ToastUtil.showError(2131886474)
                }
                action.run()
            }
            4 -> {
                val commandError = value as CommandError
                action.run()
                DialogUtil.showError(commandError)
            }
            5 -> {
                value as CommandError
                Timber.w("Some errors may have occurred during fetching relevant data. See logs.")
                MNCallback.safeInvoke(action)
            }
            6 -> {
                val commandError = value as CommandError
                // Kinds 6 and 7 hide the keyboard before both the action and the dialog.
                AppUtil.hideKeyboard()
                action.run()
                DialogUtil.showError(commandError)
            }
            7 -> {
                val commandError = value as CommandError
                AppUtil.hideKeyboard()
                action.run()
                DialogUtil.showError(commandError)
            }
            8 -> action.run()
            9 -> action.run()
            10 -> action.run()
            11 -> {
                // Replaces the current user's saved post list with the ids from the response,
                // before the action runs.
                val savedPostsData = value as SavedPostsData
                User.current().savedPosts = savedPostsData.savedPostIds
                action.run()
            }
            12 -> action.run()
            13 -> action.run()
            14 -> {
                value as PostData
                action.run()
            }
            15 -> {
                value as PostData
                action.run()
            }
            16 -> action.run()
            17 -> action.run()
            18 -> action.run()
            19 -> action.run()
            20 -> {
                value as CommentData
                action.run()
            }
            21 -> action.run()
            22 -> action.run()
            23 -> action.run()
            24 -> action.run()
            25 -> action.run()
            26 -> action.run()
            27 -> action.run()
            28 -> action.run()
            else -> action.run()
        }
    }
}
