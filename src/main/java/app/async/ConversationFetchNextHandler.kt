/*
 * Loads the next page of conversations and turns the PageLoadResult into callback form. A loaded
 * page or a no-op both run onSuccess, while an error passes its CommandError to onError.
 */
package app.async

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.contracts.PageLoadResult
import com.syrino.android.features.chat.data.Conversations

suspend fun conversationFetchNextHandler(onSuccess : MNAction, onError : MNConsumer<CommandError>) {
    when (val result = Conversations.fetchNext()) {
        PageLoadResult.NoOp -> {
            onSuccess.run()
        }
        is PageLoadResult.Error -> {
            onError.accept(result.error)
        }
        is PageLoadResult.Success -> {
            onSuccess.run()
        }
    }
}
