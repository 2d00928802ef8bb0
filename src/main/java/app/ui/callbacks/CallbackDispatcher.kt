package app.ui.callbacks

/**
 * A small UI callback selected by [op]; op 7 gives a slide's offset as the full height, unchanged.
 */
class CallbackDispatcher(val op: Int) : (Any?) -> Any?
{
    override fun invoke(value: Any?): Any? = value as Int
}
