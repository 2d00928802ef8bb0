package app.handlers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.todo.base.BaseComponent
import kotlin.jvm.internal.Ref

/**
 * A busy handler of [component]'s model; [self] holds this handler, so that it can remove its own
 * registration.
 */
class BusyHandlerConsumer(
    val component: BaseComponent<*, *>,
    val self: Ref.ObjectRef<Any?>,
    val kind: Int,
    val onSuccess: Function0<Any?>
) : MNConsumer<Boolean>
{
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(busy: Boolean)
    {
        when (kind)
        {
            // Waits once for the component to be done: the first "not busy" ends the wait.
            6 -> if (!busy)
            {
                component.model.removeOnBusyHandler(self.element as MNConsumer<Boolean>)
                onSuccess()
            }
            else -> throw IllegalArgumentException("Unknown BusyHandlerConsumer kind: $kind")
        }
    }
}
