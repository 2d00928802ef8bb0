package app.dispatch

import com.syrino.android.app.callbacks.MNConsumer

/**
 * What runs when a component's work ended (target's kind).
 */
class ComponentDispatcher(val target: Any, val kind: Int) : MNConsumer<Any?>
{
    override fun acceptThrows(value: Any?)
    {
    }
}
