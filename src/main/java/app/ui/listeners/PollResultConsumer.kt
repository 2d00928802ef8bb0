package app.ui.listeners

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.feed.components.polls.PollComposite
import com.syrino.android.features.feed.components.polls.PollModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

import java.io.Serializable

/**
 * Action 0 is the success path and shows a toast naming the poll's space; any other action handles
 * value as a failure.
 */
class PollResultConsumer(
        private val composite: PollComposite,
        private val action: Int,
) : MNConsumer<Any?>, Serializable {

    @Throws(Exception::class)
    override fun acceptThrows(value: Any?) {
        when (action) {
            0 -> {
                val spaceName = composite.model.cardModel.owningSpaceTag.name
                val message = MNString.fromStringRes(R.string.feed_poll_result_toast, spaceName)
                DialogUtil.showInfo(message)
                return
            }

            else -> {
                // The loading dialog is closed and the poll returned to idle before the error is
                // shown.
                LoadingDialog.close()
                (composite.pollComponent.model as PollModel).markIdle()
                // value must be a CommandError here; any other value fails the cast.
                DialogUtil.showError(value as CommandError)
                return
            }

        }
    }

}
