package app.async

import com.syrino.android.app.callbacks.MNConsumer
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Keeps a fetched value in its reference, then tells the waiting task it succeeded.
 */
class ButtonClickLambda(val reference: Ref.ObjectRef<*>,
                        val onSuccess: Function0<*>,
                        val caseIndex: Int) : MNConsumer<Any?>, Serializable
{
    override fun acceptThrows(value: Any?)
    {
        @Suppress("UNCHECKED_CAST")
        (reference as Ref.ObjectRef<Any?>).element = value
        onSuccess.invoke()
    }
}
