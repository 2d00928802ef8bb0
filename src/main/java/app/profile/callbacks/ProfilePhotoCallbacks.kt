package app.profile.callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.onboarding.external.screens.user.profile.ExternalAccountManagementFragmentModel
import com.syrino.android.ui.utils.DialogUtil

// A photo taken with the camera: the button is free again.
class ProfilePhotoCameraAction(val model: ExternalAccountManagementFragmentModel, val button: ButtonModel, val kind: Int) : MNConsumer<Any?>
{
    override fun acceptThrows(result: Any?)
    {
        button.markBusy(false)
    }
}

// Removing the photo failed: the button is free again and the error shown.
class ProfilePhotoErrorAction(val button: ButtonModel, val kind: Int) : MNConsumer<CommandError>
{
    override fun acceptThrows(error: CommandError)
    {
        button.markBusy(false)
        DialogUtil.showError(error)
    }
}
