package app.callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.utils.DialogUtil

// A request that failed: the button is free again and the error shown.
class PrivacyCommitErrorHandler(val button: LegacyButtonModel, val space: OwnableSpace, val kind: Int, val host: Any?) : MNConsumer<CommandError>
{
    override fun acceptThrows(error: CommandError)
    {
        button.markBusy(false)
        DialogUtil.showError(error)
    }
}
