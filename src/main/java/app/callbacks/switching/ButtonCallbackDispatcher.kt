package app.callbacks.switching

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.components.ProgressButtonComponent
import com.syrino.android.ui.utils.DialogUtil

/**
 * The end of a button's web page opening: 0 loaded, 1 failed (the error shows); the button is idle
 * again.
 */
class ButtonCallbackDispatcher(val button: ProgressButtonComponent, val kind: Int) : MNConsumer<Any?>
{
    override fun acceptThrows(value: Any?)
    {
        button.model.markIdle()
        if (kind == 1) DialogUtil.showError(value as CommandError)
    }
}
