package subscriptions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.LegacyButtonModel

// The expiring-plan prompt was answered: the plan action goes on.
class ExpiringDialogAction(val action: MNAction, val button: LegacyButtonModel, val kind: Int) : MNAction
{
    override fun runThrows()
    {
        action.run()
    }
}
