package app.pagination.loaders

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.utils.DialogUtil

/**
 * An action of a button failed: the error shows and the button is idle again.
 */
class PageActionCallback(val model: ButtonModel, val kind: Int) : MNConsumer<CommandError>
{
    override fun acceptThrows(error: CommandError)
    {
        model.markIdle()
        DialogUtil.showError(error)
    }
}
