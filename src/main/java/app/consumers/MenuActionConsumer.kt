/*
 * Runs one fixed UI reaction, chosen by the integer action given at construction, whenever
 * acceptThrows is called. The input's expected type depends on that action: error actions cast it
 * to CommandError and the URL action casts it to String. Codes 0 through 28 each have a branch,
 * but several only name codes that are ignored. Any other code ends in the else branch. The class
 * implements both MNConsumer and Serializable.
 */
package app.consumers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.ai.screens.AiChatCompletionFragment
import com.syrino.android.features.ai.screens.AiChatCompletionItemsFragment
import com.syrino.android.features.ai.screens.AiChatCompletionYesNoFragment
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

/**
 * The action is fixed for the consumer's lifetime, so each needed reaction takes its own instance.
 */
class MenuActionConsumer(val action: Int) : MNConsumer<Any>, Serializable {
    override fun acceptThrows(input: Any?) {
        when (action) {
            ACTION_SHOW_ERROR_TOAST -> {
                // The cast throws if the input is null or is not a CommandError, so callers must
                // pass the error object for this action.
                ToastUtil.showError(input as CommandError)
            }
            // Title gutter and badge taps that need no handling
            1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12, 13, 14, 15, 16 -> {
            }
            ACTION_OPEN_DRAWER -> {
                Timber.d("Opening Drawer...")
                // Passing true to openDrawer is the same call HeaderBackConsumer makes for
                // drawer-button fragments.
                MBApplication.getMainActivity().openDrawer(true)
            }
            ACTION_HANDLE_URL -> {
                // This action expects the raw URL string as its input.
                UrlUtil.handleUrl(input as String)
            }
            ACTION_EVENT_INFO_ERROR -> {
                DialogUtil.showError(input as CommandError)
            }
            ACTION_TABLE_OF_CONTENTS_ERROR -> {
                // This has the same handling as ACTION_EVENT_INFO_ERROR; only the code that
                // selects it differs.
                DialogUtil.showError(input as CommandError)
            }
            // Menu results and errors that are ignored
            19, 21, 22, 27 -> {
            }
            ACTION_INVITE_MEMBERS -> {
                // The invite screen is built for the id of Network.current() at the moment the
                // action fires, not at construction.
                InviteFragment.createForSpace(Network.current().id).show()
            }
            ACTION_CHAT_COMPLETION -> {
                Timber.d("Starting Chat Completion...")
                AiChatCompletionFragment().show()
            }
            ACTION_CHAT_COMPLETION_ITEMS -> {
                Timber.d("Starting Chat Completion Items...")
                AiChatCompletionItemsFragment().show()
            }
            ACTION_CHAT_COMPLETION_ITEMS_YES_NO -> {
                Timber.d("Starting Chat Completion Yes/No...")
                AiChatCompletionYesNoFragment().show()
            }
            ACTION_COMMIT_USER_CHANGES_ERROR -> {
                Timber.e("Failed to commit the user changes: " + (input as CommandError).message)
                // The error is logged before the dialog shows it, and the loading dialog is closed
                // last, so the failure is visible once the spinner goes away.
                DialogUtil.showBoostContextualError(input)
                LoadingDialog.close()
            }
            else -> {
                // This is reached only by codes outside 0–28, such as 29 or -1, and it does
                // nothing but log.
                Timber.e("Failed to update the removal of coachmark for Flex Space.")
            }
        }
    }


    companion object {
        /**
         * These are plain vals, not const. Together with the ignored codes above they cover every
         * integer from 0 to 28.
         */
        val ACTION_SHOW_ERROR_TOAST = 0
        val ACTION_OPEN_DRAWER = 9
        val ACTION_HANDLE_URL = 17
        val ACTION_EVENT_INFO_ERROR = 18
        val ACTION_TABLE_OF_CONTENTS_ERROR = 20
        val ACTION_INVITE_MEMBERS = 23
        val ACTION_CHAT_COMPLETION = 24
        val ACTION_CHAT_COMPLETION_ITEMS = 25
        val ACTION_CHAT_COMPLETION_ITEMS_YES_NO = 26
        val ACTION_COMMIT_USER_CHANGES_ERROR = 28
    }
}
