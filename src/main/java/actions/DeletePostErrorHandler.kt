package actions

import app.handlers3.CommandErrorHandler
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError

// Deleting a post failed: the error goes to the handler.
class DeletePostErrorHandler(val handler: CommandErrorHandler, val kind: Int) : MNConsumer<CommandError>
{
    override fun acceptThrows(error: CommandError)
    {
        handler.accept(error)
    }
}
