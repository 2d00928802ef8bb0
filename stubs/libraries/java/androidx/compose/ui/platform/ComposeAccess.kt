package androidx.compose.ui.platform

/**
 * Stands in for private members of Compose classes that the app's copies of Compose code call
 * (AndroidComposeView.onMoveFocusInChildren, TextFieldDecoratorModifierNode.onImeActionPerformed):
 * each hands on to its class's own static accessor, whose name (suffixed for the value class
 * argument) Kotlin can't write, with the value class unboxed.
 */
object ComposeAccess
{
    fun callPrivate(receiver: Any, name: String, value: Any): Any
    {
        val accessor = receiver.javaClass.methods.first { it.name.startsWith("access\$$name-") }
        return accessor.invoke(null, receiver, value.javaClass.getMethod("unbox-impl").invoke(value)) ?: Unit
    }
}
