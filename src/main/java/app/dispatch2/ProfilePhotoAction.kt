package app.dispatch2

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.data.json.UserData

// The photo was removed: the button is free again.
class ProfilePhotoAction(val button: ButtonModel, val kind: Int) : MNConsumer<UserData>
{
    override fun acceptThrows(data: UserData)
    {
        button.markBusy(false)
    }
}
