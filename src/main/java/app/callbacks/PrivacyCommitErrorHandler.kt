package app.callbacks

import com.syrino.android.features.settings.fragments.StrictPrivacyPopup
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.utils.DialogUtil

// A request that failed: the button is free again and the error shown.
class PrivacyCommitErrorHandler(val button: Any, val space: Any, val kind: Int, val host: Any?) : MNConsumer<CommandError>
{
    override fun acceptThrows(error: CommandError)
    {
        if (button is LegacyButtonModel) button.markBusy(false)
        // The privacy popup (kind 15) takes a second tap again.
        if (button is ButtonModel) button.markIdle()
        (host as? StrictPrivacyPopup)?.isSubmitting = false
        DialogUtil.showError(error)
    }
}
