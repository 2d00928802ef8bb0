package app.profile.edit

import com.syrino.android.app.callbacks.MNConsumer
import java.io.Serializable

/**
 * Hands a request's error to a task's error function.
 */
class DeepLinkResultCallback(val onError: Function1<*, *>, val caseIndex: Int) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(error: Any?)
    {
        @Suppress("UNCHECKED_CAST")
        (onError as Function1<Any?, Any?>).invoke(error)
    }
}
