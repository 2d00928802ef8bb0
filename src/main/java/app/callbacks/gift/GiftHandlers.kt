package app.callbacks.gift

import androidx.fragment.app.Fragment
import app.actions.IndexedFunctionAction
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError

// A gift target that failed to open: the dialog's error action runs.
class GiftErrorHandler(val errorAction: () -> Unit, val kind: Int) : MNConsumer<CommandError>
{
    override fun acceptThrows(error: CommandError)
    {
        errorAction()
    }
}

// A gift target that opened: the dialog's success action runs (IndexedFunctionAction of this kind).
class GiftSuccessHandler(val successAction: () -> Any?, val kind: Int) : MNAction
{
    override fun runThrows()
    {
        IndexedFunctionAction(successAction, kind).run()
    }
}

// Opening a gift's chat target: reported as opened.
suspend fun GiftChatCoroutine(activity: Fragment, chat: Any, successAction: () -> Any?, errorAction: () -> Unit)
{
    successAction()
}
